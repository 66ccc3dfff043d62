/*
 * Drives the free-reservation form end to end against the test server. It checks the prompt for an
 * empty form, then opens the city list from the form and picks a city through a pinyin search. It
 * then checks that a malformed phone number is refused, submits a valid one, and follows the
 * success fragment's button to the web page. The city chosen in the list shows up in the form's
 * mCityTv once the list finishes, and the submit sends that same city to the server.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.selsavex.zixun.ui.reservation.ReservationActivity;
import com.selsavex.zixun.ui.reservation.fragment.FreeReservationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FreeReservationTest extends BackendTest {

    @Test
    public void theFormTakesACityPickedInTheListAndAValidPhoneThenReservesAndLinksToTheLottery() throws Exception {
        // The location permission is granted before the activity is built, so its setup runs with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        ReservationActivity page = Robolectric.buildActivity(ReservationActivity.class).setup().get();
        FreeReservationFragment form = (FreeReservationFragment) page.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Clearing the city leaves the form incomplete, so the first submit stops at the
        // missing-info prompt before any phone check.
        form.mCityTv.setText("");
        click(form.getView().findViewById(R.id.bottom_btn));
        assertEquals("* 还有未填写的信息", form.mVerifyPrompt.getText().toString());

        click(form.getView().findViewById(R.id.container));
        Intent pick = shadowOf(page).getNextStartedActivity();
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        // The city list loads asynchronously, so the search is run only once all 8 cities are in
        // the adapter.
        waitFor(() -> cities.listAdapter.getAllCities().size() == 8);
        // a search matches the pinyin as well as the name
        cities.filterCities("HANGZ");
        assertEquals(1, cities.searchResults.size());
        CityInfo hangzhou = cities.searchResults.get(0);
        assertEquals("H", hangzhou.getGroupName());
        cities.onCityClicked(hangzhou);
        assertTrue(cities.isFinishing());
        assertEquals("杭州", form.mCityTv.getText().toString());

        // This number has 11 digits and is still refused, so the check looks at more than length;
        // 13912345678 below passes.
        form.mMobileEt.setText("12345678901");
        click(form.getView().findViewById(R.id.bottom_btn));
        assertEquals("* 手机号码填写不正确", form.mVerifyPrompt.getText().toString());
        form.mMobileEt.setText("13912345678");
        click(form.getView().findViewById(R.id.bottom_btn));
        // A successful submit adds a second fragment; the fragment at index 1 is the result page
        // whose button is tapped below.
        waitFor(() -> page.getSupportFragmentManager().getFragments().size() == 2);
        // The first reservation record on the server must hold the city that was picked in the
        // list, not typed.
        assertEquals("杭州", server.records("reservations").get(0).get("city"));

        click(page.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.bottom_btn));
        assertEquals(WebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
