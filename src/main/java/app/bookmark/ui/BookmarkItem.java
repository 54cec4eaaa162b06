/*
 * Binds one bookmark row: its time text, a picture from the stored file path when that file
 * exists, a close button and the selected state. When the file exists, the code walks from the
 * image view up to the activity's content view to find a hosting fragment and picks how to obtain
 * the request manager from that result. Otherwise it shows the launcher icon. Clicks on the row
 * and on the close button post an ItemAction of type SELECTED or DELETE to the dispatcher
 * EventBus, and the subscriber decides what happens.
 */
package app.bookmark.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import a.a.a.a.a_2;

import app.bookmark.list.ItemHolder;
import app.bookmark.list.ListItem;

import c.b.a.h;
import c.b.a.i;
import c.b.a.n.l;
import c.b.a.s.j;

import com.belnevio.msplayer.R;
import com.belnevio.msplayer.db.model.BookmarkModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class BookmarkItem extends ListItem {

    /**
     * Event posted on the dispatcher. It carries the row itself, so a subscriber reaches both the
     * bookmark model and its selected flag.
     */
    public final static class ItemAction {
        public enum ActionType {
            DELETE,
            SELECTED
        }

        public BookmarkItem item;
        public ActionType type;

        public ItemAction(ActionType type, BookmarkItem item) {
            this.item = item;
            this.type = type;
        }
    }

    public BookmarkModel bookmark;
    public EventBus dispatcher;

    public boolean selected = false;

    public BookmarkItem(BookmarkModel bookmark, EventBus dispatcher) {
        this.bookmark = bookmark;
        this.dispatcher = dispatcher;
    }

    @Override
    public void bind(ItemHolder holder, int position) {
        super.bind(holder, position);

        ImageView imageView = holder.findView(R.id.imageView);
        TextView timeView = holder.findView(R.id.timeView);
        timeView.setText(a_2.z(this.bookmark.getPosition()));

        ImageView closeView = holder.findView(R.id.closeView);

        File path = null;
        // A null path and a path whose file is gone both end in the else branch below.
        if (this.bookmark.getPath() != null) {
            path = new File(this.bookmark.getPath());
        }
        if (path != null && path.exists()) {
            // resolve the request manager for the fragment or activity hosting the view
            l retriever = c.b.a.c_2.c(imageView.getContext());
            i requestManager;
            if (!j.j()) {
                a_2.g(imageView, "Argument must not be null");
                a_2.g(imageView.getContext(), "Unable to obtain a request manager for a view without a Context");
                Activity activity = retriever.a(imageView.getContext());
                if (activity != null) {
                    if (activity instanceof b.j.a.f) {
                        b.j.a.f fragmentActivity = (b.j.a.f) activity;
                        // The map is cleared before being filled from the fragment list and again
                        // after the walk, so a later lookup never sees entries left from this one.
                        retriever.g.clear();
                        l.c(fragmentActivity.s().c(), retriever.g);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        b.j.a.e_2 fragment = null;
                        // Climbs the parent chain from the image view and stops at the first view
                        // found in the map, at android.R.id.content, or where the parent is no
                        // longer a View. The last lookup, possibly null, is the fragment used
                        // below.
                        for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                            fragment = retriever.g.get(current);
                            if (fragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.g.clear();
                        if (fragment != null) {
                            a_2.g(fragment.d(),
                                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
                            if (j.j()) {
                                requestManager = retriever.f(fragment.d().getApplicationContext());
                            } else {
                                b.j.a.j childManager = fragment.g();
                                b.j.a.f owner = fragment.d();
                                View fragmentView;
                                boolean visible;
                                // visible is true only when every listed field condition holds and
                                // the view taken from J has a window token and is VISIBLE.
                                if (fragment.t != null && fragment.l && !fragment.B && (fragmentView = fragment.J) != null
                                        && fragmentView.getWindowToken() != null && fragment.J.getVisibility() == View.VISIBLE) {
                                    visible = true;
                                } else {
                                    visible = false;
                                }
                                requestManager = retriever.j(owner, childManager, fragment, visible);
                            }
                        } else {
                            requestManager = retriever.e(activity);
                        }
                    } else {
                        // Same walk as above for an activity that is not a b.j.a.f, using the
                        // platform FragmentManager and the map h.
                        retriever.h.clear();
                        retriever.b(activity.getFragmentManager(), retriever.h);
                        View content = activity.findViewById(android.R.id.content);
                        Fragment fragment = null;
                        for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                            fragment = retriever.h.get(current);
                            if (fragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.h.clear();
                        if (fragment != null) {
                            if (fragment.getActivity() == null) {
                                throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                            }
                            if (!j.j()) {
                                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                            } else {
                                requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                            }
                        } else {
                            requestManager = retriever.e(activity);
                        }
                    }
                } else {
                    requestManager = retriever.f(imageView.getContext().getApplicationContext());
                }
            } else {
                requestManager = retriever.f(imageView.getContext().getApplicationContext());
            }
            // The image is shown through the builder with s, and the close button appears only in
            // this branch, so only rows with a picture offer deletion.
            h builder = new h(requestManager.a, requestManager, Drawable.class, requestManager.b_4);
            builder.G = path;
            builder.J = true;
            builder.s(imageView);
            closeView.setVisibility(View.VISIBLE);
        } else {
            // Clears the stale path on the in-memory model only. Nothing is saved here, so storage
            // keeps the old path until the model is saved elsewhere.
            this.bookmark.setPath(null);

            imageView.setImageResource(R.mipmap.ic_launcher_round);
            closeView.setVisibility(View.GONE);
        }

        // Both branches are needed because holders are recycled: without the false case a reused
        // view would stay selected from an earlier row.
        if (selected) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        // Listeners are replaced on each bind and capture this item, so a recycled holder reports
        // the row it last bound.
        holder.itemView.setOnClickListener((v) -> {
            dispatcher.post(new ItemAction(ItemAction.ActionType.SELECTED, this));
        });
        closeView.setOnClickListener((v) -> {
            dispatcher.post(new ItemAction(ItemAction.ActionType.DELETE, this));
        });

    }

    @Override
    public int getViewType() {
        // Every BookmarkItem returns the same layout id, so all its rows share one view type and
        // holder pool.
        return R.layout.bookmark_image_item;
    }

}
