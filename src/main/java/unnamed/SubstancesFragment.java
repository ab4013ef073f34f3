/*
 * Lists substances for a letter passed in the fragment arguments. onCreate keeps the argument
 * bundle, onCreateView inflates the layout, binds the views and starts a DataLoadTask in mode 2,
 * and onViewCreated shows the letter. onPause saves the list's scroll state when a layout manager
 * exists, and onDetach cancels the load. Screen views are reported to AppMetrica as a CONTENT
 * event carrying the letter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;

public class SubstancesFragment extends TitleFragment {
  public DataLoadTask loadTask;
  public Bundle data;
  public LinearLayoutManager layoutManager;
  public RecyclerView recyclerView;
  public ProgressBar progressBar;
  public TextView letterView;
  public LinearLayout panel;
  public ArrayList items;
  public LinearLayoutManager.SavedState savedState;

  @Override
  public final Category getCategory() {
    return Category.DRUGS;
  }

  @Override
  public final String getScreenTitle() {
    return this.getString(R.string.substances);
  }


  @Override
  public final void reportScreenView(String eventName, Bundle params) {
    Bundle args = this.data;
    String letter;
    // Without arguments the letter is reported as an empty string.
    if(args != null) {
      letter = args.getString("letter");
    } else {
      letter = "";
    }

    // Builds a JSON-shaped string of the form {"eventName":{"key":"letter"}} by plain
    // concatenation.
    AppMetrica.reportEvent("CONTENT", JsonBuilder.concat("{\"", eventName, "\":{\"Списки\":\"",
        letter, "\"}}"));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.data = this.getArguments();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.substances_from_alphabet, container, false);
    this.recyclerView = (RecyclerView)view.findViewById(R.id.substances_recycler);
    this.progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
    this.letterView = (TextView)view.findViewById(R.id.letter);
    this.panel = (LinearLayout)view.findViewById(R.id.panel);
    // A new task starts each time the view is created, and is kept in a field so onDetach can
    // cancel it.
    this.loadTask = new DataLoadTask(this, 2);
    this.loadTask.execute(null);
    return view;
  }

  @Override
  public final void onDetach() {
    super.onDetach();

    try {
      // Exceptions from cancel are printed and swallowed, so detaching carries on.
      this.loadTask.cancel();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public final void onPause() {
    if(this.layoutManager != null) {
      // layoutManager is null until assigned elsewhere; in that case the earlier savedState is
      // kept.
      this.savedState = (LinearLayoutManager.SavedState)this.layoutManager.onSaveInstanceState();
    }

    super.onPause();
  }


  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Needs the fragment to have been created with arguments, since data comes from getArguments()
    // in onCreate.
    this.letterView.setText(this.data.getString("letter"));
  }
}
