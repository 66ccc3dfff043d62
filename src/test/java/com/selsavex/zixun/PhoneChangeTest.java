/*
 * Walks the two-step phone change against the test backend. A saved user opens the page. The old
 * number's texted code is checked, first wrong and then right. The new number then gets its own
 * code. Each step swaps the fragment in frag_ly, so every lookup goes through that container
 * again. At the end, both the masked number on screen and the server's user record must carry the
 * new phone.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.ui.user.PhoneChangeActivity;
import com.selsavex.zixun.ui.user.PhoneChangeStep1Fragment;
import com.selsavex.zixun.ui.user.PhoneChangeStep2Fragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PhoneChangeTest extends BackendTest {

    /**
     * Reads the code field of the newest sms_codes record. String.valueOf lets a numeric code
     * compare as text.
     */
    private String lastCode() {
        List<Map<String, Object>> codes = server.records("sms_codes");
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    /**
     * Finds the view inside whichever fragment currently fills frag_ly, so the same id hits the
     * step now on screen.
     */
    private static void click(PhoneChangeActivity page, int id) {
        click(page.getSupportFragmentManager().findFragmentById(R.id.frag_ly).getView().findViewById(id));
    }

    @Test
    public void theOldPhonesCodeThenTheNewPhonesCodeMoveTheAccount() throws Exception {
        UserEntity user = new UserEntity();
        user.setId("u-100");
        user.setMobile("13800000000");
        AppPrefs.saveUser(user);
        PhoneChangeActivity page = Robolectric.buildActivity(PhoneChangeActivity.class).setup().get();
        PhoneChangeStep1Fragment step1 = (PhoneChangeStep1Fragment) page.getSupportFragmentManager().findFragmentById(R.id.frag_ly);
        // The first three and last four digits stay and the middle four become asterisks:
        // 13800000000 gives 138****0000.
        assertEquals("138****0000", step1.tvPhone.getText().toString());

        click(page, R.id.tv_send_code);
        // The send button turns disabled once the code request has gone through, so this marks the
        // code as recorded.
        waitFor(() -> !step1.mSendBtn.isEnabled());
        // Picks whichever of two fixed codes differs from the real one, so the entry is always
        // wrong.
        step1.etCode.setText("000000".equals(lastCode()) ? "111111" : "000000");
        click(page, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        step1.etCode.setText(lastCode());
        click(page, R.id.tv_next);
        // The step number moves from 0 to 1 only after the server accepts the code.
        waitFor(() -> page.step == 1);

        PhoneChangeStep2Fragment step2 = (PhoneChangeStep2Fragment) page.getSupportFragmentManager().findFragmentById(R.id.frag_ly);
        step2.etNewPhone.setText("13911112222");
        click(page, R.id.tv_send_code);
        // A code record for the old number already exists, so the check waits for the newest
        // record to carry the new number.
        waitFor(() -> "13911112222".equals(server.records("sms_codes").get(server.records("sms_codes").size() - 1).get("mobile")));
        step2.etCode.setText(lastCode());
        click(page, R.id.tv_next);
        waitFor(() -> page.step == 2);
        TextView bound = page.getSupportFragmentManager().findFragmentById(R.id.frag_ly).getView().findViewById(R.id.tv_bind_phone);
        assertEquals("您的当前绑定手机：139****2222", bound.getText().toString());
        // Only one user was saved, so the first users record is the one whose phone must have
        // moved.
        assertEquals("13911112222", server.records("users").get(0).get("phone"));
    }
}
