/*
 * Drives the profile screens end to end under Robolectric, with a fixture account logged in
 * through the shared support class. Each test builds real activities, clicks rows by label or id,
 * and checks the outcome on screen, in preferences and by asking the server through blocking
 * Api.getDefault() calls. A screen that another screen starts is built by hand from the Intent its
 * shadow recorded, and results go back with receiveResult, so the next started activity must be
 * read right after the click that caused it. The helpers at the end read server state and write
 * PNG pictures. The nested provider answers the gallery query in the avatar test.
 */
package com.galrizo.mall;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.TzListBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.utils.SPHelper;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab, the profile and its editors, the avatar and the wall picture, the settings, the
 * notice settings and the messages, through the app's screens against the stand-in server.
 * u1 is read by the Mine tab and the messages, u2 is the one whose profile and notices change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProfileTest extends MallTestSupport {

    /**
     * Builds the home screen through its full lifecycle and switches the tab host to index 2. It
     * then calls settle() so that the tab's fragment views exist before callers look them up on
     * the returned activity.
     */
    private static Activity mineTab() {
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        return home;
    }

    /**
     * Pops the next Intent from the shadow's queue, so each call consumes one start. With nothing
     * started, getNextStartedActivity returns null and this throws instead of returning a name.
     */
    private static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() {
        logIn("13800000000", "123456");
        final Activity home = mineTab();
        // The name arrives with the asynchronous user-info load, so the test waits for it before
        // asserting the other views and preference values.
        waitFor(() -> "林晓".equals(text(home, R.id.text_name)));
        assertEquals(View.GONE, home.findViewById(R.id.text_go_login).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_is_seller).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.text_set_wall).getVisibility());
        assertEquals("2", SPHelper.getIsvip());
        assertEquals("VIP8001", SPHelper.getVip_code());

        // The two arrays are parallel: entries[i] must open screens[i], so a new row needs its
        // screen at the same index. Each click's Intent is consumed before the next click, so no
        // check sees an older start.
        int[] entries = {R.id.personal_header, R.id.rl_wallet, R.id.rl_cart, R.id.rl_vip, R.id.rl_dhd,
                R.id.rl_collection, R.id.rl_careing, R.id.rl_setting, R.id.rl_wall_update};
        Class<?>[] screens = {PersonalDetailActivity.class, IncomeInfoActivity.class, CartActivity.class,
                VipApplyFirstActivity.class, CartFormActivity.class, CollectionActivity.class,
                CareingActivity.class, SettingActivity.class, UpdateWallActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), startedClass(home));
        }
    }

    @Test
    public void profileEditsShowWhenTheScreensOpenAgain() {
        logIn("13900000000", "123456");
        ActivityController<PersonalDetailActivity> detailCtl =
                Robolectric.buildActivity(PersonalDetailActivity.class).setup();
        final PersonalDetailActivity detail = detailCtl.get();
        waitFor(() -> "王明".equals(text(detail, R.id.text_name)));
        assertEquals("13900000000", text(detail, R.id.text_telphone));

        // Rows are found and clicked by their visible label through AccountTest.click.
        AccountTest.click(detail, "昵称");
        // Built from the Intent the detail screen just started, so the editor gets the same extras
        // it would get in the app.
        final UpdateNicknameActivity nick = Robolectric.buildActivity(UpdateNicknameActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("王明", text(nick, R.id.edit_nickname));
        // An empty name is refused on the client with a toast and the editor stays open. Only the
        // later save with a real name finishes it.
        type(nick, R.id.edit_nickname, "");
        AccountTest.click(nick, "保存");
        assertEquals("请输入名字", lastToast());
        type(nick, R.id.edit_nickname, "王小明");
        AccountTest.click(nick, "保存");
        waitFor(() -> nick.isFinishing());
        assertEquals("名字修改成功", lastToast());
        // Pausing and resuming the detail screen is what brings in the new name. Without this
        // round trip the old one would still show.
        detailCtl.pause().resume();
        waitFor(() -> "王小明".equals(text(detail, R.id.text_name)));

        // the account row opens the e-mail editor
        AccountTest.click(detail, "账号");
        // The same UpdateAccountActivity class serves both the e-mail and the address edits. The
        // title shows which field the starting Intent chose.
        final UpdateAccountActivity account = Robolectric.buildActivity(UpdateAccountActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("设置邮箱", text(account, R.id.text_title));
        assertEquals("wangming@example.com", text(account, R.id.edit_nickname));
        type(account, R.id.edit_nickname, "xiaoming@example.com");
        AccountTest.click(account, "保存");
        waitFor(() -> account.isFinishing());
        assertEquals("设置成功", lastToast());

        AccountTest.click(detail, "更多资料");
        final PersonalMoreDetailActivity more = Robolectric.buildActivity(PersonalMoreDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The more-details screen loads its values from the server, so this also proves the
        // account save reached it.
        waitFor(() -> "xiaoming@example.com".equals(text(more, R.id.text_email)));
        assertEquals("男", text(more, R.id.text_sex_value));

        AccountTest.click(more, "性别");
        // The sex picker is a support-library AlertDialog, which
        // ShadowAlertDialog.getLatestAlertDialog would not return. It is fetched through
        // ShadowDialog and cast instead.
        android.support.v7.app.AlertDialog sex = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is picked with a null view. The choice takes effect only after the positive
        // button, and waitFor covers the server round trip before the label changes.
        sex.getListView().performItemClick(null, 1, 1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "女".equals(text(more, R.id.text_sex_value)));

        AccountTest.click(more, "地址");
        // The Intent is kept because the address result must be handed back with that same Intent.
        // Robolectric does not route the editor's result to its opener by itself.
        Intent toAddress = shadowOf(more).getNextStartedActivity();
        final UpdateAccountActivity address = Robolectric.buildActivity(UpdateAccountActivity.class, toAddress)
                .setup().get();
        assertEquals("设置地址", text(address, R.id.text_title));
        type(address, R.id.edit_nickname, "");
        AccountTest.click(address, "保存");
        assertEquals("请输入地址信息", lastToast());
        type(address, R.id.edit_nickname, "杭州市西湖区");
        AccountTest.click(address, "保存");
        waitFor(() -> address.isFinishing());
        // Only after this result reaches the more-details screen does the new address appear
        // there.
        shadowOf(more).receiveResult(toAddress, shadowOf(address).getResultCode(), null);
        waitFor(() -> "杭州市西湖区".equals(text(more, R.id.text_address)));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        logIn("13900000000", "123456");
        String before = userInfo("u2").getAVATAR();
        // A 300 by 200 single-colour PNG. Its absolute path is what the provider answers for the
        // pick.
        File photo = picture("avatar.png", 300, 200, Color.rgb(200, 60, 60));
        // The Uri points at PickedPhotos, whose DATA column holds the path set on the next line.
        // The app therefore resolves the gallery pick to the real file.
        Uri picked = Uri.parse("content://" + PickedPhotos.AUTHORITY + "/photos/1");
        PickedPhotos.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PickedPhotos.class, PickedPhotos.AUTHORITY);
        // Granted before the screen runs, so the storage-permission check in the pick flow passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PersonalDetailActivity detail = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        AccountTest.click(detail, "头像");
        // The avatar chooser is a framework AlertDialog. Its negative button is the gallery
        // choice, as the ACTION_PICK check below shows.
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        choose.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // No gallery runs under Robolectric, so the pick result is fed back by hand with the Uri
        // as its data.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        // The crop screen receives the resolved file path under PHOTO_PATH, which proves the
        // provider query was used.
        assertEquals(photo.getAbsolutePath(), crop.intent.getStringExtra("PHOTO_PATH"));
        ImageCropActivity2 cropper = Robolectric.buildActivity(ImageCropActivity2.class, crop.intent).setup().get();
        AccountTest.click(cropper, "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result Intent is passed to the detail screen, which uploads it. Success is
        // read from the toast.
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitFor(() -> "头像上传成功".equals(lastToast()));

        String after = userInfo("u2").getAVATAR();
        assertNotEquals(before, after);
        byte[] stored = fetch(after);
        // The first two stored bytes, 0xFF and 0xD8, begin a JPEG stream, so the server holds JPEG
        // data although the source picture was a PNG.
        assertEquals(0xff, stored[0] & 0xff);
        assertEquals(0xd8, stored[1] & 0xff);
    }

    @Test
    public void wallPictureIsUploadedFromTheMineTab() throws Exception {
        logIn("13900000000", "123456");
        String before = userInfo("u2").getBackground();
        final Activity home = mineTab();
        // Any non-empty name will do. It only signals that the tab has finished loading before the
        // row is clicked.
        waitFor(() -> text(home, R.id.text_name).length() > 0);
        home.findViewById(R.id.rl_wall_update).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        final UpdateWallActivity wall = Robolectric.buildActivity(UpdateWallActivity.class, asked.intent).setup().get();
        // Uploading before a picture is chosen is refused with a toast.
        AccountTest.click(wall, "上传");
        assertEquals("请先选择图片", lastToast());

        AccountTest.click(wall, "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(wall).getNextStartedActivityForResult();
        File photo = picture("wall.png", 640, 360, Color.rgb(60, 120, 200));
        // Here the pick answers with a file Uri directly, so no provider is needed, unlike the
        // avatar flow.
        shadowOf(wall).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AccountTest.click(wall, "上传");
        waitFor(() -> wall.isFinishing());
        assertEquals("背景上传成功", lastToast());

        // The wall screen's result code goes back to the home screen, whose set-wall hint must
        // stay invisible afterwards.
        shadowOf(home).receiveResult(asked.intent, shadowOf(wall).getResultCode(), null);
        settle();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.text_set_wall).getVisibility());
        String after = userInfo("u2").getBackground();
        assertNotEquals(before, after);
        // Only the first byte is checked. 0xFF starts JPEG data, not the PNG written above.
        assertEquals(0xff, fetch(after)[0] & 0xff);
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        logIn("13800000000", "123456");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The cache directory is emptied first so the size label counts only the file made below.
        // If the directory were missing, listFiles would return null and the loop would throw.
        for (File f : cache.listFiles()) {
            f.delete();
        }
        try (RandomAccessFile f = new RandomAccessFile(new File(cache, "cached.bin"), "rw")) {
            // setLength makes a 3072-byte file without writing any content. 3072 / 1024 = 3.00,
            // the KB figure the settings row must show.
            f.setLength(3 * 1024);
        }
        Activity home = mineTab();
        home.findViewById(R.id.rl_setting).performClick();
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The size carries two decimals and a KB unit. After clearing, zero is shown as 0B, with
        // no decimals.
        assertEquals("清除缓存(3.00KB)", text(settings, R.id.text_clear_cache));
        settings.findViewById(R.id.text_clear_cache).performClick();
        waitFor(() -> "清除缓存(0B)".equals(text(settings, R.id.text_clear_cache)));
        assertEquals("清理完成", lastToast());

        AccountTest.click(settings, "关于我们");
        Activity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("商城", text(about, R.id.text_app_name));
        // The version line is built from BuildConfig.VERSION_NAME, so it follows the build.
        assertEquals("版本 " + BuildConfig.VERSION_NAME, text(about, R.id.text_version));
        // These rows only start screens. Each Intent is consumed by startedClass rather than built
        // into an activity.
        AccountTest.click(settings, "消息通知");
        assertEquals(MessageNoticeActivity.class.getName(), startedClass(settings));
        AccountTest.click(settings, "提现密码设置");
        assertEquals(WithdrawPwdVerifyActivity.class.getName(), startedClass(settings));

        AccountTest.click(settings, "退出登录");
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the logout empties the stored user id and name and starts the home screen
        // again.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("", SPHelper.getSuserId());
        assertEquals("", SPHelper.getName());
        Intent toHome = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), toHome.getComponent().getClassName());
        // The restarted home is built from that Intent. With no user stored, its Mine tab shows
        // the go-login entry.
        Activity guest = Robolectric.buildActivity(MainActivityNew.class, toHome).setup().get();
        ((FragmentTabHost) guest.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.text_go_login).getVisibility());
    }

    @Test
    public void noticeSwitchesAreStoredAndReadBack() {
        logIn("13900000000", "123456");
        final MessageNoticeActivity notice = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        final SwitchButton income = (SwitchButton) notice.findViewById(R.id.img_income_switch);
        final SwitchButton send = (SwitchButton) notice.findViewById(R.id.img_send_switch);
        // Both switches are set from the asynchronous settings load, so the test waits until both
        // are checked.
        waitFor(() -> income.isChecked() && send.isChecked());
        // Flips the income switch. The change must reach the server as sytz 0 while fhtz stays 1.
        income.toggle(false);
        waitFor(() -> "0".equals(storedSetting("u2", "sytz")));
        assertEquals("1", storedSetting("u2", "fhtz"));

        // A fresh screen reads the settings back from the server. Send must come back checked and
        // income unchecked.
        final MessageNoticeActivity again = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        final SwitchButton income2 = (SwitchButton) again.findViewById(R.id.img_income_switch);
        final SwitchButton send2 = (SwitchButton) again.findViewById(R.id.img_send_switch);
        waitFor(() -> send2.isChecked());
        assertTrue(!income2.isChecked());
    }

    @Test
    public void messagesListWhatHappenedToTheUser() {
        logIn("13800000000", "123456");
        // An order for u1 is placed straight through the API so that a new message exists. getOrds
        // gives its order number, which one message line must contain.
        String order = Api.getDefault().add_order("u1", "a1", "0", "", "",
                "[{\"PRODUCTID\":\"p03\",\"YS\":\"燕麦\",\"GG\":\"M\",\"SL\":\"2\"}]")
                .blockingFirst().getResult().getOrds();

        Activity home = mineTab();
        // Waits until the Mine tab's load has stored a non-empty getMryf value before the cart row
        // is clicked.
        waitFor(() -> !SPHelper.getMryf().isEmpty());
        home.findViewById(R.id.rl_cart).performClick();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AccountTest.click(cart, "消息");
        final MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        // Exactly three messages are expected. settle() then lets the rows bind before their texts
        // are read.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        settle();
        assertTrue(visibleTexts(messages).contains("订单已提交"));
        boolean found = false;
        // The order number is only part of a line, so every visible text is searched with
        // contains.
        for (String t : visibleTexts(messages)) {
            found |= t.contains(order);
        }
        assertTrue(found);
        assertTrue(visibleTexts(messages).contains("收益通知"));
    }

    /**
     * Fetches the user's whole notice-setting list and returns the value of the first entry whose
     * KEY_NAME equals key. Returns null when no entry matches.
     */
    private static String storedSetting(String user, String key) {
        for (TzListBean.TzBaseBean b : Api.getDefault().tz_setting(user).blockingFirst().getResultList()) {
            if (b.getKEY_NAME().equals(key)) {
                return b.getKEY_VALUE();
            }
        }
        return null;
    }

    private static UserInfoBean.UserInfoBaseBean userInfo(String id) {
        // Reads the user's current record straight from the server, blocking on the first answer.
        return Api.getDefault().get_user_info(id).blockingFirst().getResult();
    }

    /**
     * Reads the whole resource at a URL into memory in 8 KB chunks. The loop ends once read
     * returns 0 or -1, and try-with-resources closes the stream even when reading throws.
     */
    private static byte[] fetch(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static File picture(String name, int w, int h, int colour) throws IOException {
        // Fills a w by h bitmap with one colour and writes it as PNG to the app's files directory.
        // A file of the same name is overwritten, and the quality of 100 has no effect for PNG.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The gallery: answers the file path (MediaStore DATA) of the one picked photo. */
    public static class PickedPhotos extends ContentProvider {
        /**
         * Must match both the picked Uri's authority and the authority the provider is set up
         * under.
         */
        static final String AUTHORITY = "com.galrizo.mall.test.photos";
        /**
         * Static so the test can set it before Robolectric creates the provider. Every query
         * answers this one path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever the Uri, projection or selection, the cursor has one DATA column and a
            // single row.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert answers null, and delete and update answer zero.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
