/*
 * Feeds a RecyclerView with search results built from the fragment's documentIds, using one of two
 * row layouts chosen by kind. The constructor turns each index into an entry object and keeps only
 * entries with a non-empty name; for kind 1 it also sorts them. getItemCount, onCreateViewHolder
 * and onBindViewHolder then all read that one list. Kind 0 shows molecule rows with a name, a
 * producer and an optional note. Kind 1 shows favorite rows with a styled title, a tinted icon and
 * an optional detail line.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.HtmlUtil;
import com.alrolio.endocrino.utils.TextUtil;

import java.util.ArrayList;
import java.util.Collections;

public final class SearchResultsAdapter extends RecyclerView.Adapter {

    /**
     * Kind 0 gives molecule entries and rows, and kind 1 gives favorite entries and rows.
     */
    public final int kind;
    public final SearchResultsFragment source;
    public final Context context;
    /**
     * For kind 1 this is null when the fragment has no documentIds, while kind 0 gets an empty
     * list instead; getItemCount reports 0 in both cases.
     */
    public final ArrayList items;

    public SearchResultsAdapter(SearchResultsFragment source, Context context, int kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
        switch (kind) {
            case 1: {
                ArrayList favoriteList = null;
                if (source.documentIds != null) {
                    favoriteList = new ArrayList<>();
                    for (int i = 0; i < source.documentIds.length; i++) {
                        // A failure while building one favorite is printed and skipped, so the
                        // remaining indices still load; molecule entries have no such guard.
                        try {
                            FavoriteEntry item = new FavoriteEntry(this, i);
                            if (!TextUtils.isEmpty(item.name)) {
                                favoriteList.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only favorites are sorted; molecule entries keep documentIds order.
                    Collections.sort(favoriteList, new SortComparator(9));
                }
                this.items = favoriteList;
                break;
            }
            default: {
                ArrayList moleculeList = new ArrayList<>();
                if (source.documentIds != null) {
                    for (int i = 0; i < source.documentIds.length; i++) {
                        MoleculeEntry item = new MoleculeEntry(this, i);
                        // Nameless entries are dropped, so list positions need not match
                        // documentIds indices, e.g. three ids with index 1 nameless give two
                        // items, at positions 0 and 1.
                        if (!TextUtils.isEmpty(item.name)) {
                            moleculeList.add(item);
                        }
                    }
                }
                this.items = moleculeList;
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0: {
                return this.items != null ? this.items.size() : 0;
            }
            default: {
                return this.items != null ? this.items.size() : 0;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        ArrayList items = this.items;
        // Highlighted entries use this colour for the name; all others use colorPrimaryText.
        int highlight = R.color.highlight;
        int primaryText = R.color.colorPrimaryText;
        switch (this.kind) {
            case 0: {
                MoleculeViewHolder moleculeHolder = (MoleculeViewHolder) holder;
                MoleculeEntry item = (MoleculeEntry) items.get(position);
                String name = item.name;
                String normalizedName = com.alrolio.endocrino.Model.TextEditor.filterText(name);
                moleculeHolder.nameView.setText(HtmlUtil.htmlToTextViewValue(normalizedName));
                // Without a context the colour is not set, so a recycled view keeps the colour it
                // had before.
                if (context != null) {
                    // The fragment's highlightAll overrides each item's own flag, but only in
                    // molecule rows; favorite rows read item.highlighted alone.
                    boolean highlighted = this.source.highlightAll || item.highlighted;
                    moleculeHolder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(context, highlighted ? highlight : primaryText));
                }
                String producer = item.producer;
                moleculeHolder.producerView.setText(producer);
                // An empty note takes no space.
                if (TextUtils.isEmpty(item.note)) {
                    moleculeHolder.noteView.setVisibility(View.GONE);
                } else {
                    moleculeHolder.noteView.setText(item.note);
                    moleculeHolder.noteView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) holder;
                FavoriteEntry item = (FavoriteEntry) items.get(position);
                String name = item.name;
                String normalizedName = com.alrolio.endocrino.Model.TextEditor.filterText(name);
                String mainText = com.alrolio.endocrino.Model.TextEditor.filterText(TextUtil.getEmpty(HtmlUtil.htmlToTextViewValue(normalizedName)));
                String subText = TextUtil.getEmpty(item.subtitle);
                boolean hasSubText = !subText.isEmpty();
                // With a subtitle, the title and subtitle are joined by a space into one spanned
                // text, e.g. "Name" and "Sub" give "Name Sub", with "Sub" at 80 percent size in
                // the secondary colour. Here the colour comes from spans, not from setTextColor.
                if (hasSubText) {
                    SpannableString mainSpannable = new SpannableString(mainText);
                    if (context != null) {
                        int color = item.highlighted ? highlight : primaryText;
                        mainSpannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, color)), 0, mainText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    SpannableString subSpannable = new SpannableString(subText);
                    subSpannable.setSpan(new RelativeSizeSpan(0.8f), 0, subText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if (context != null) {
                        subSpannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.colorSecondaryText)), 0, subText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    CharSequence combined = TextUtils.concat(mainSpannable, " ", subSpannable);
                    favoriteHolder.titleView.setText(combined);
                } else {
                    // Without a subtitle, the plain title is coloured with setTextColor instead of
                    // a span.
                    favoriteHolder.titleView.setText(mainText);
                    if (context != null) {
                        int color = item.highlighted ? highlight : primaryText;
                        favoriteHolder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, color));
                    }
                }
                if (context != null) {
                    Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.polygon_1_1_gray);
                    if (icon != null) {
                        // The icon is always tinted with the highlight colour, whether or not the
                        // item is highlighted.
                        PorterDuffColorFilter filter = new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(context, highlight), PorterDuff.Mode.SRC_ATOP);
                        icon.setColorFilter(filter);
                    }
                    // This runs even when getDrawable returned null, which clears the icon.
                    favoriteHolder.iconView.setImageDrawable(icon);
                }
                // An empty detail is handled like the note in molecule rows. VISIBLE is set
                // explicitly because a recycled view may come from a row where the detail was
                // hidden.
                if (TextUtils.isEmpty(item.detail)) {
                    favoriteHolder.detailView.setVisibility(View.GONE);
                } else {
                    favoriteHolder.detailView.setText(item.detail);
                    favoriteHolder.detailView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0: {
                // Inflated without a parent, so layout params are set by hand.
                View view = LayoutInflater.from(this.context).inflate(R.layout.molecule_child_layout, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new MoleculeViewHolder(this, view);
            }
            default: {
                // Favorite rows inflate against parent with attachToRoot false, so the layout's
                // own params apply. They use the parent's context, while molecule rows use
                // this.context.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item, parent, false);
                return new FavoriteViewHolder(this, view);
            }
        }
    }
}
