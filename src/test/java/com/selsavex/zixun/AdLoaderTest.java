/*
 * Robolectric tests that run AdLoader against the backend from BackendTest and check where the
 * results land: the stored ad, the cached image file and the connection flag.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selsavex.zixun.model.AdEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdLoaderTest extends BackendTest {

    @Test
    public void savesTheAdAndCachesItsImage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new AdLoader().execute(app, null);
        // The loader finishes later, so the test polls until the image path appears before it
        // asserts.
        waitFor(() -> MyApp.getInstance().getAdImagePath() != null);

        AdEntity.AdItem item = AppPrefs.loadAdItem(app);
        assertEquals("ad-1", item.getId());
        // The image URL is expected to be built from the test server's base URL.
        assertEquals(server.baseUrl() + "img/ad.png", item.getImageUrl());
        assertTrue(new File(MyApp.getInstance().getAdImagePath()).isFile());
        assertTrue(MyApp.getInstance().isConnected());
    }

    @Test
    public void anEmptyAdListMarksTheAppOffline() throws Exception {
        List<Map<String, Object>> ads = server.records("ads");
        // Clearing the list held by the server leaves it no ads to return.
        ads.clear();
        new AdLoader().execute(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> !MyApp.getInstance().isConnected());
        // An empty ad list leaves no image cached.
        assertNull(MyApp.getInstance().getAdImagePath());
    }
}
