/*
 * Builds one page of the main screen as a RecyclerView whose adapter depends on the position
 * argument that newInstance stores. Position 0 shows guide entries from three string arrays. Any
 * other position first loads every item through ItemStore.load; position 1 then shows all of them,
 * and every other position shows only those with userLike set. Clicks from the feed and liked
 * lists come back through onItemClick, which hands the item to ItemFragment through its static
 * currentItem before navigating there.
 */
package mainpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ropps.tower.defense.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.item.listener.ItemListener;
import app.list.adapter.FeedAdapter;
import app.list.adapter.GuideAdapter;
import app.list.adapter.UserAdapter;

import net.calnolix.bestapp.logic.ItemStore;
import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

/**
 * One page of the main screen, by position: 0 the guide, 1 the feed, 2 the items the user liked.
 * A click on an item opens the item screen.
 */
public final class PageFragment extends Fragment implements ItemListener {
    private static final String POSITION = "position";

    /**
     * The position goes into the arguments Bundle rather than a field, so the framework restores
     * it when the fragment is recreated. onCreateView reads it back with requireArguments, which
     * throws if the fragment was made without arguments.
     */
    public static PageFragment newInstance(int position) {
        PageFragment fragment = new PageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(POSITION, position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_page, container, false);
        int position = requireArguments().getInt(POSITION);
        if (position == 0) {
            list.setAdapter(new GuideAdapter(strings(R.array.guide_titles), strings(R.array.guide_texts), strings(R.array.guide_images)));
            return list;
        }
        // Only non-guide pages load item data. A missing or malformed items.json makes
        // ItemStore.load throw IllegalStateException here.
        List<Item> items = ItemStore.load(requireContext());
        if (position == 1) {
            list.setAdapter(new FeedAdapter(items, this));
            return list;
        }
        // Any position other than 0 or 1, for example 2 or 5, falls through to this liked-only
        // list.
        List<Item> liked = new ArrayList<>();
        for (Item item : items) {
            if (item.getUserLike()) {
                liked.add(item);
            }
        }
        list.setAdapter(new UserAdapter(liked, this));
        return list;
    }

    /**
     * Arrays.asList wraps the resource array as a fixed-size list.
     */
    private List<String> strings(int arrayId) {
        return Arrays.asList(getResources().getStringArray(arrayId));
    }

    @Override
    public void onItemClick(Item item) {
        // The item travels through this static field, not through navigation arguments, so it must
        // be set before navigate is called.
        ItemFragment.currentItem = item;
        NavHostFragment.findNavController(this).navigate(R.id.itemFragment);
    }
}
