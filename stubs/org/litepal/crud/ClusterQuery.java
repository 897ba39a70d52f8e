/*
 * Stand-in for LitePal's query builder (org.litepal.crud): collects a where clause, an order and
 * a limit, then reads the matching rows of a model table into new model instances.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] conditions;
    String orderBy;
    String limit;

    ClusterQuery() {
    }

    /** Sets the SQL order, e.g. "currTime desc". */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    /** Returns at most this many rows. */
    public ClusterQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    /** The matching rows as models of the given class (an empty list if none). */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy, limit);
    }
}
