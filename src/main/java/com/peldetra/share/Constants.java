package com.peldetra.share;

/**
 * 分享相关常量
 */
public class Constants {

    /** QQ分享的附加标志(QQShare.SHARE_TO_QQ_FLAG_*)，0 表示不自动打开也不隐藏QQ空间 */
    public static int qqExtarFlag = 0;
}
