/*
 * Feeds the how-to-play list: each position pairs a title with a body text, and the body is shown
 * in a web view from the inflated panel layout.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

import java.util.ArrayList;

public final class HowToPlayAdapter extends RecyclerView.Adapter {

    public final ArrayList titles;
    public final ArrayList texts;

    public HowToPlayAdapter(final ArrayList titles, final ArrayList texts) {
        this.titles = titles;
        this.texts = texts;
    }

    @Override
    public int getItemCount() {
        // The count comes only from titles, so texts must hold at least as many entries or binding
        // throws IndexOutOfBoundsException.
        return titles.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HowToPlayPanelHolder item = (HowToPlayPanelHolder) holder;
        item.title.setText((CharSequence)this.titles.get(position));
        final String text = (String)texts.get(position);
        // The "base64" encoding means each stored text must already be base64-encoded HTML; plain
        // HTML here would be decoded wrongly.
        item.text.loadData(text, "text/html", "base64");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The panel is inflated without attaching it to the parent, as RecyclerView attaches
        // holders itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.how_to_play_panel_web_view, parent, false);
        return new HowToPlayPanelHolder(view);
    }
}
