// Stand-in for the app's API server: the files it hands out besides JSON (placeholder pictures, the
// update APK and the plain web pages the app opens in its WebViews).
package stubs.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/** Pictures, the APK and pages, made from the seed's data at the first request. */
class StaticFiles {

    private final Store store;
    private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
    private byte[] apk;

    StaticFiles(Store store) {
        this.store = store;
    }

    /**
     * A solid-colour PNG for any name under /img/. The colour follows the name, so different
     * pictures look different; the welcome picture is screen-shaped, banners are wide.
     */
    byte[] image(String name) throws IOException {
        byte[] bytes = images.get(name);
        if (bytes == null) {
            int w = 200, h = 200;
            if (name.startsWith("welcome")) {
                w = 360;
                h = 640;
            } else if (name.startsWith("banner")) {
                w = 640;
                h = 240;
            }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            images.put(name, bytes);
        }
        return bytes;
    }

    /** The update's APK: a few kilobytes of filler, as many as the release's size says. */
    synchronized byte[] apk() {
        if (apk == null) {
            apk = new byte[store.apkSize()];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) i;
            }
            apk[0] = 'P';
            apk[1] = 'K';
        }
        return apk;
    }

    /** The HTML pages, or null for an unknown id or type. */
    String page(String path, Map<String, String> query) {
        if (path.equals("/api/open/goods/load.htm")) {
            JsonObject goods = store.goods(query.get("id"));
            return goods == null ? null : html(Store.str(goods, "goodsName"),
                    "<p>" + Store.str(goods, "goodsTitle") + "</p>"
                            + "<p>" + Store.str(goods, "_intro") + "</p>"
                            + "<p><img src=\"" + Store.str(goods, "goodsImages") + "\" width=\"100%\"/></p>");
        }
        if (path.equals("/api/open/banner/load.htm")) {
            JsonObject banner = store.banner(query.get("id"));
            if (banner == null) {
                return null;
            }
            String body = "<p>" + Store.str(banner, "_content") + "</p>"
                    + "<p><img src=\"" + Store.str(banner, "img_url") + "\" width=\"100%\"/></p>";
            JsonObject goods = store.goods(Store.str(banner, "good_id"));
            if (goods != null) {
                // In the app's WebViewActivity the page reaches its "app" bridge to buy the goods.
                body += "<p>" + Store.str(goods, "goodsName") + " ¥" + store.price(goods) + "</p>"
                        + "<button onclick=\"if(window.app){app.createOrder('" + Store.str(goods, "buyPension") + "','"
                        + Store.str(goods, "stockNumber") + "','" + Store.str(goods, "goodsName") + "','"
                        + store.price(goods) + "','" + Store.str(goods, "id") + "')}\">立即抢购</button>";
            }
            return html(Store.str(banner, "title"), body);
        }
        if (path.equals("/api/open/apphelp/load.htm")) {
            JsonObject help = store.help(query.get("type"));
            return help == null ? null : html(Store.str(help, "title"), Store.str(help, "content"));
        }
        if (path.equals("/more/PayHelp.aspx")) {
            JsonObject help = store.help("payHelp");
            return help == null ? null : html(Store.str(help, "title"), Store.str(help, "content"));
        }
        if (path.equals("/Prize/MyPrize.aspx")) {
            return html("我的奖品", store.prizePage(query.get("m")));
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width\"/><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
