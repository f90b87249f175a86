/*
 * Drives the address list and its add/edit form through Robolectric against the server that
 * BuyingTestBase resets before each test. That server holds two seeded addresses for the logged-in
 * member. Each test starts from the list that openBook opens, goes to AddressModifyActivity
 * through a started-for-result intent, and checks both the screen and what serverAddresses then
 * returns. Saving goes in a fixed order: the form saves and finishes, answer hands its result back
 * to the list, and the list reloads. saveAndReturn runs those steps in that order.
 */
package com.peldetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.AddressInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends BuyingTestBase {

    private AddressListActivity book;
    private ListView list;

    @Before
    public void openBook() {
        // The form's area picker reads the area table, and fillAddress taps its confirm button, so
        // the table must be filled before any form opens.
        loadAreas();
        book = open(AddressListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class));
        list = book.findViewById(R.id.listView);
        // Exactly the two seeded rows. The tests rely on their order: 张三 at position 0 and 李四 at
        // position 1.
        waitFor("the addresses", () -> list.getAdapter().getCount() == 2);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Saves the form and hands its answer back to the book, which reloads. */
    private void saveAndReturn(ShadowActivity.IntentForResult request, AddressModifyActivity form, int rows) {
        tap(form.findViewById(R.id.saveButton));
        // answer reads the form's result code and intent, so it may only run once the form has
        // finished and set them.
        waitFor("the save", form::isFinishing);
        answer(book, request, form);
        // rows is the count after the reload: 3 after an add. After an edit it is still 2, so this
        // wait passes at once and the caller has to wait on the row's content as well.
        waitFor(rows + " addresses", () -> list.getAdapter().getCount() == rows);
    }

    @Test
    public void addAnAddress() {
        tap(book.findViewById(R.id.addButton));
        ShadowActivity.IntentForResult request = started(book, AddressModifyActivity.class);
        AddressModifyActivity form = open(AddressModifyActivity.class, request.intent);
        // The street is typed with a space ("海德三道 8号"); the server copy below has none.
        fillAddress(form, "王五", "13700137000", "海德三道 8号", "518054");
        // The area the picker chose is read before saving; the server's full name must equal it
        // with its spaces removed.
        String area = text(form, R.id.areaEdit);
        saveAndReturn(request, form, 3);

        // The two seeded addresses come first, so the new one is at index 2.
        AddressInfo added = serverAddresses().get(2);
        assertEquals("王五", added.getConsigneeName());
        assertEquals("海德三道8号", added.getAddress());
        assertEquals(area.replace(" ", ""), added.getFullName());
        // The default box was never ticked, so the new address is not marked.
        assertEquals(0, added.getMarkaddress());
    }

    @Test
    public void anInvalidMobileOrPostCodeIsRefused() {
        tap(book.findViewById(R.id.addButton));
        AddressModifyActivity form = open(AddressModifyActivity.class, started(book, AddressModifyActivity.class).intent);
        // The mobile has 10 digits, one fewer than the 11 that pass below.
        fillAddress(form, "王五", "1370013700", "海德三道8号", "518054");
        tap(form.findViewById(R.id.saveButton));
        assertEquals("请输入正确的手机号码!", toast());

        ((EditText) form.findViewById(R.id.mobileEdit)).setText("13700137000");
        ((EditText) form.findViewById(R.id.postcodeEdit)).setText("5180");
        tap(form.findViewById(R.id.saveButton));
        assertEquals("请输入6位邮编编码!", toast());
        // Neither refusal closed the form or reached the server, which still holds 2 addresses.
        assertFalse(form.isFinishing());
        assertEquals(2, serverAddresses().size());
    }

    @Test
    public void editAnAddressIntoTheDefault() {
        // Tapping row 1 (李四) opens the form in "update" mode, filled from that address.
        itemClick(list, 1);
        ShadowActivity.IntentForResult request = started(book, AddressModifyActivity.class);
        assertEquals("update", request.intent.getStringExtra("type"));
        AddressModifyActivity form = open(AddressModifyActivity.class, request.intent);
        assertEquals("李四", ((EditText) form.findViewById(R.id.consigneeEdit)).getText().toString());
        ((CheckBox) form.findViewById(R.id.defaultCheckBox)).setChecked(true);
        typingIn(form.findViewById(R.id.addressEdit));
        saveAndReturn(request, form, 2);
        // Still two rows: wait for the reloaded list, where the new default comes first.
        waitFor("the reloaded list", () -> "李四".equals(rowText(row(list, 0), R.id.tvConsigneeName)));

        View first = row(list, 0);
        // The row that is not the default hides its marker with INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivDefaultAddress).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.ivDefaultAddress).getVisibility());
    }

    @Test
    public void deleteAnAddress() {
        TextView edit = book.findViewById(R.id.tv_right);
        tap(edit);
        // The right title text switches the list into edit mode and changes its own label to "完成".
        assertEquals("完成", edit.getText().toString());
        View second = row(list, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ivDeleteAddress).getVisibility());
        tap(second.findViewById(R.id.ivDeleteAddress));
        confirmDialog();
        // After the dialog is confirmed, the deleted row drops out of both the list and the
        // server, leaving only 张三.
        waitFor("one address", () -> list.getAdapter().getCount() == 1);
        assertEquals("张三", rowText(row(list, 0), R.id.tvConsigneeName));
        assertEquals(1, serverAddresses().size());
    }
}
