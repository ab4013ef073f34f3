/*
 * Handles taps in MainActivity's navigation drawer. While the activity's dbMissing flag is set,
 * only position 0 works and other taps show a wait message. Otherwise the tapped DrawerItem's tag
 * picks a TitleFragment to build. Only when a fragment was built does the activity swap it in,
 * disable the drawer, take the item's name as its title, close the left drawer and clear
 * exitPressed. For promo users, Profile opens LoginActivity instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.AppPreferences;

public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public DrawerItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TitleFragment fragment = null;
        DrawerItem.TagEnum tagEnum;
        MainActivity mainActivity = this.activity;
        // For example, tapping position 3 during loading shows the toast and returns before the
        // adapter item is read, while position 0 continues.
        if (mainActivity.dbMissing && position != 0) {
            Toast.makeText(mainActivity.getApplicationContext(), "Пожалуйста, дождитесь окончания загрузки данных для работы с приложением", Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter item at the tapped position must be a DrawerItem; its name later becomes the
        // title and its tag picks the screen.
        DrawerItem drawerItem = (DrawerItem) adapterView.getAdapter().getItem(position);
        String itemName = drawerItem.getItemName();
        tagEnum = drawerItem.getTag();
        switch (tagEnum) {
            case News:
                fragment = new NewsFragment();
                break;
            case Drugs:
                fragment = new DrugsFragment();
                break;
            case Subs:
                fragment = new MoleculeAlphabetFragment();
                break;
            case Interactions: {
                InteractionsFragment interactionsFragment = new InteractionsFragment();
                // A null initialSelection opens the interactions screen with nothing preselected.
                interactionsFragment.initialSelection = null;
                fragment = interactionsFragment;
                break;
            }
            case Farms:
                fragment = FarmsFragment.newInstance(null, 1, true);
                break;
            case Companies:
                fragment = new CompaniesFragment();
                break;
            case About:
                fragment = new LinkFragment();
                break;
            case Vidal:
                // The Vidal tag gets its fragment from a static MainActivity builder rather than a
                // constructor.
                fragment = MainActivity.buildAboutInfo(mainActivity);
                break;
            case Profile:
                // Promo users get LoginActivity with the PROMO extra instead of a profile screen;
                // fragment stays null, so the current fragment, drawer and title are left as they
                // are.
                if (AppPreferences.AuthData.isPromo(mainActivity.self)) {
                    Intent intent = new Intent(mainActivity, LoginActivity.class);
                    intent.putExtra("PROMO", "true");
                    mainActivity.startActivity(intent);
                    break;
                }
                fragment = new ProfileFragment();
                break;
            case Favourites:
                fragment = new SearchResultsFragment();
                break;
            case Info: {
                InfoPage infoPage = new InfoPage();
                // The title set to "Справка" just below does not last, because fragment is
                // non-null and the shared step at the end sets the title to the item's name.
                infoPage.pageTitle = "";
                // Fixed HTML body in Russian that the page renders, including list markup and a
                // mail link.
                infoPage.html = "Справочник MEDIREF признан во всем мире авторитетным источником информации для специалистов в области здравоохранения. MEDIREF имеет вековую историю. Выпуск первой книги состоялся во Франции в 1914 году.\u00a0<br/><br/> В России MEDIREF представлен компанией АО «Медреф», входящей в состав международной MEDIREF HOLDING. Наряду со справочниками по лекарствам компания успешно реализует выпуск эксклюзивных обучающих материалов для пациентов \u00a0в сотрудничестве с американской корпорацией Krames.\n<br/><br/>Мы также активно развиваем digital-сервисы:<br/><ul><li>сайт <a href=\"www.mediref.example\">www.mediref.example</a></li><li>БД в составе медицинских информационных систем для лечебных учреждений и аптек</li><li>справочники для персональных компьютеров и мобильных устройств</li></ul></br>По вопросам сотрудничества вы можете обратиться к нам по электронной почте <a href=\"mailto:info@mediref.example\">info@mediref.example</a>";
                mainActivity.setTitle("Справка");
                fragment = infoPage;
                break;
            }
            // Tags without a case leave fragment null, so the tap changes nothing.
            default:
                break;
        }
        // These steps run together and in this order only for a built fragment; the promo Profile
        // branch and unmatched tags skip all of them.
        if (fragment != null) {
            mainActivity.replaceFragment(fragment);
            mainActivity.setDrawerEnabled(false);
            mainActivity.setTitle(itemName);
            mainActivity.drawerLayout.closeDrawer(mainActivity.leftDrawer, true);
            mainActivity.exitPressed = false;
        }
    }
}
