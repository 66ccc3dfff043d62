/*
 * Checks the reservation manager's callback outcome and the records it leaves on the server. A
 * saved user with a session is reserved under their mobile number with source APPLogin. With no
 * user saved, the reservation must fail and leave no record.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;

import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.util.ReservationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReservationTest extends BackendTest {

    /**
     * Blocks until the manager calls back once, then returns that single outcome.
     */
    private List<String> reserve() throws Exception {
        List<String> results = new ArrayList<>();
        ReservationManager.Companion.getInstance().reserveWithCallback(RuntimeEnvironment.getApplication(),
                new ReservationManager.ReservationCallback() {
                    @Override
                    public void onReservationSuccess() {
                        results.add("success");
                    }

                    @Override
                    public void onReservationFail() {
                        results.add("fail");
                    }
                });
        waitFor(() -> !results.isEmpty());
        return results;
    }

    @Test
    public void aLoggedInUserIsReservedWithTheirPhone() throws Exception {
        UserEntity user = new UserEntity();
        user.setId("u-100");
        user.setMobile("13800000000");
        user.setNike_name("装修小白");
        AppPrefs.saveUser(user);
        // The session is stored alongside the saved user before reserving.
        PrefsStore.putString("session_id", "s-100");

        assertEquals("[success]", reserve().toString());
        assertEquals("13800000000", server.records("reservations").get(0).get("mobile"));
        assertEquals("APPLogin", server.records("reservations").get(0).get("source"));
    }

    @Test
    public void withoutLoginTheReservationFails() throws Exception {
        // This test saves no user or session first, so it depends on starting logged out.
        assertEquals("[fail]", reserve().toString());
        assertEquals(0, server.records("reservations").size());
    }
}
