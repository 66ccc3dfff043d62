/*
 * Queue of QueueItem objects with single and bulk add, removal, clearing and size.
 */
package com.selsavex.zixun;

public interface ItemQueue {

    void add(QueueItem roomEventItem);
    QueueItem next();
    void clear();
    void addAll(QueueItem[] items);
    int size();

}
