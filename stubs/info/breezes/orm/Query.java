/* Stand-in for the breezes ORM (not served): a SELECT on one model's table, conditions joined by AND. */
package info.breezes.orm;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Query<T> {

    private final OrmSQLiteHelper helper;
    private final Class<T> model;
    private final List<String> where = new ArrayList<>();
    private final List<String> args = new ArrayList<>();

    Query(OrmSQLiteHelper helper, Class<T> model) {
        this.helper = helper;
        this.model = model;
    }

    /**
     * @param operator one of =, !=, &lt;, &lt;=, &gt;, &gt;=, LIKE
     */
    public Query<T> where(String column, Object value, String operator) {
        String op = operator.trim().toUpperCase();
        if (!op.matches("=|!=|<>|<|<=|>|>=|LIKE")) {
            throw new IllegalArgumentException("operator " + operator);
        }
        where.add("\"" + column.replace("\"", "") + "\" " + op + " ?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    public T first() {
        List<T> list = run("1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> toList() {
        return run(null);
    }

    private List<T> run(String limit) {
        Cursor cursor = helper.getReadableDatabase().query(OrmSQLiteHelper.table(model), null,
                where.isEmpty() ? null : android.text.TextUtils.join(" AND ", where),
                args.toArray(new String[0]), null, null, null, limit);
        try {
            List<T> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(OrmSQLiteHelper.read(cursor, model));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
