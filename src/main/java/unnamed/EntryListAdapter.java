/*
 * Binds and opens the rows of one of two lists, chosen by mode: 0 shows letter entries with
 * letter_item, and any other value shows Producer rows with producer_item. Each EntryHolder sends
 * taps to onItemClick with its adapter position, which pushes the next screen through
 * ContextUtil.showFragment on the fragment's activity. Binding and clicking both read entries by
 * position, so the list's order is the order shown.
 */
package unnamed;

import com.alrolio.endocrino.Model.TextEditor;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.Producer;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.HtmlUtil;

import io.appmetrica.analytics.AppMetrica;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The rows DatabaseLoadTask loads. Mode 0: the letters of the substance index (MoleculeLetterEntry),
 * a tap opens the list of that letter (SubstancesFragment, argument "letter"). Mode 1: the
 * manufacturers (Producer: logo, name, country), a tap opens the manufacturer's card.
 */
public final class EntryListAdapter extends RecyclerView.Adapter<EntryListAdapter.EntryHolder> {
    public final TitleFragment fragment;
    public final Context context;
    public final ArrayList entries;
    public final int mode;

    public EntryListAdapter(TitleFragment fragment, Context context, ArrayList entries, int mode) {
        this.fragment = fragment;
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the bounds check in onItemClick
        // never meet null.
        this.entries = entries != null ? entries : new ArrayList();
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any mode other than 0 takes the producer layout, and onBindViewHolder and onItemClick
        // make the same split.
        int layout = mode == 0 ? R.layout.letter_item : R.layout.producer_item;
        return new EntryHolder(this, LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        if (mode == 0) {
            MoleculeLetterEntry entry = (MoleculeLetterEntry) entries.get(position);
            // A letter entry without a title shows its bare letter instead.
            holder.titleView.setText(entry.title != null ? entry.title : entry.letter);
            return;
        }
        Producer producer = (Producer) entries.get(position);
        // The producer name passes through the text filter and then HTML conversion, so markup in
        // the name is rendered; the country is only filtered.
        holder.titleView.setText(HtmlUtil.htmlToTextViewValue(TextEditor.filterText(producer.getName())));
        holder.subtitleView.setText(TextEditor.filterText(producer.getCountry()));
        if (producer.getImage() != null) {
            holder.imageView.setImageBitmap(producer.getImage());
        } else {
            // Without a logo bitmap the placeholder is set explicitly, otherwise a recycled row
            // would keep the previous producer's logo.
            holder.imageView.setImageResource(R.drawable.dummy_company);
        }
    }

    public void onItemClick(int position) {
        // getAdapterPosition gives NO_POSITION (-1) while a row is being removed or laid out; this
        // check drops such taps, and any tap when the fragment has no AppCompatActivity.
        if (position < 0 || position >= entries.size() || !(fragment.getActivity() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
        if (mode == 0) {
            MoleculeLetterEntry entry = (MoleculeLetterEntry) entries.get(position);
            SubstancesFragment substances = new SubstancesFragment();
            Bundle args = new Bundle();
            args.putString("letter", entry.letter);
            substances.setArguments(args);
            ContextUtil.showFragment(activity, substances);
            return;
        }
        Producer producer = (Producer) entries.get(position);
        ProducerDetailFragment detail = new ProducerDetailFragment();
        detail.producerId = producer.getId();
        Bundle args = new Bundle();
        args.putString("class", "companies");
        detail.setArguments(args);
        ContextUtil.showFragment(activity, detail);
        // The analytics payload is built by hand, with JSONObject.quote escaping the name and id:
        // a producer named Abc with id 5 reports {"get_company_from_list":{"Abc":{"id":"5"}}}, and
        // a null name becomes the string "null".
        AppMetrica.reportEvent("ACTION", "{\"get_company_from_list\":{"
                + JSONObject.quote(String.valueOf(producer.getName())) + ":{\"id\":"
                + JSONObject.quote(String.valueOf(producer.getId())) + "}}}");
    }

    public static final class EntryHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView imageView;

        public EntryHolder(EntryListAdapter adapter, View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            subtitleView = view.findViewById(R.id.subtitle);
            imageView = view.findViewById(R.id.logo);
            view.setOnClickListener(v -> adapter.onItemClick(getAdapterPosition()));
        }
    }
}
