/*
 * Keeps a reference to ContactManagerActivity for a RefreshNewSwipeRecyclerView load-more
 * listener. The class body declares only that field and its constructor.
 */
package ui.listeners;

import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;
import com.jallavio.cloud_keyuan.ui.ContactManagerActivity;

/**
 * 联系人列表加载更多监听器
 */
public class ContactManagerRefreshListener implements RefreshNewSwipeRecyclerView.LoadMoreListener {

    public final ContactManagerActivity activity;

    public ContactManagerRefreshListener(ContactManagerActivity activity) {
        this.activity = activity;
    }
}
