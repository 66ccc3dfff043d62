/*
 * Checks that model entities parsed from JSON survive a round trip through a Bundle written to and
 * read from a Parcel, the same path an Intent extra takes. Each entity is built by GsonHelper from
 * a short JSON string and passed through throughABundle. The copy is then compared with the
 * original on the shared base state, such as the success status and the total record count, and on
 * the entity's own fields. Robolectric supplies working Bundle and Parcel classes on the JVM.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.article.BrandArticleDetailEntity;
import com.selsavex.zixun.model.brand.BrandListEntity;
import com.selsavex.zixun.model.brand.CollectBrandListEntity;
import com.selsavex.zixun.model.usercenter.UserCenterInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityParcelTest {

    /** An entity put into a bundle, as an intent carries it, and read back out. */
    private static <T extends Parcelable> T throughABundle(T entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        Parcel parcel = Parcel.obtain();
        // Writing the whole bundle calls the entity's own writeToParcel, so the value read back
        // comes from the entity's CREATOR and is not the object the bundle held in memory.
        bundle.writeToParcel(parcel, 0);
        // The write leaves the position at the end of the data, so it must be rewound or
        // readBundle would find nothing to read.
        parcel.setDataPosition(0);
        // The entity's class loader lets the read bundle find the entity class and its CREATOR
        // when the value is unparcelled.
        Bundle read = parcel.readBundle(entity.getClass().getClassLoader());
        parcel.recycle();
        return read.getParcelable("entity");
    }

    @Test
    public void entitiesReadBackTheBaseStateAndTheirOwnFields() {
        GsonHelper json = new GsonHelper();
        BrandListEntity brands = json.fromJson("{\"status\":\"success\",\"total\":7,\"records\":[{\"brand_id\":\"b1\","
                + "\"title\":\"品牌\",\"image_url\":\"i\",\"link_url\":\"l\",\"shop_count\":3}]}", BrandListEntity.class);
        BrandListEntity brandsBack = throughABundle(brands);
        assertTrue(brandsBack.isSuccess());
        assertEquals(7, brandsBack.getTotalRecords());
        // List equality compares element by element with the record type's equals, so the records
        // read back must be equal to the originals, not the same objects.
        assertEquals(brands.getRecords(), brandsBack.getRecords());

        // This JSON carries no status, so for this entity only the total and the records are
        // checked.
        CollectBrandListEntity collected = json.fromJson("{\"total\":2,\"records\":[{\"title\":\"t\",\"description\":\"d\","
                + "\"link_url\":\"l\",\"image_url\":\"i\",\"article_count\":5}]}", CollectBrandListEntity.class);
        CollectBrandListEntity collectedBack = throughABundle(collected);
        assertEquals(2, collectedBack.getTotalRecords());
        assertEquals(collected.getRecords(), collectedBack.getRecords());

        UserCenterInfoEntity info = json.fromJson("{\"status\":\"success\",\"order_info\":\"3 单\",\"dalderix_coins\":12,"
                + "\"level\":\"V2\"}", UserCenterInfoEntity.class);
        UserCenterInfoEntity infoBack = throughABundle(info);
        assertTrue(infoBack.isSuccess());
        assertEquals("3 单", infoBack.getOrderInfo());
        assertEquals(12, infoBack.getCoin());
        assertEquals("V2", infoBack.getLevel());

        // Only the status is set, so this checks that the base state alone survives for an entity
        // whose own fields all stay unset.
        BrandArticleDetailEntity detail = json.fromJson("{\"status\":\"success\"}", BrandArticleDetailEntity.class);
        assertTrue(throughABundle(detail).isSuccess());
    }
}
