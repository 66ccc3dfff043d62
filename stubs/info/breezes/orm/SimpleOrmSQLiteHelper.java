/* Stand-in for the breezes ORM (not served): the helper for a fixed list of model classes. */
package info.breezes.orm;

import android.content.Context;

public class SimpleOrmSQLiteHelper extends OrmSQLiteHelper {

    public SimpleOrmSQLiteHelper(Context context, String name, int version, Class<?>[] models) {
        super(context, name, version, models);
    }
}
