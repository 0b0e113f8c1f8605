/*
 * Main screen of the gym app: it shows the training routine for a chosen calendar day and lets the
 * user start exercises or open other sections from a side drawer. onCreate sets up billing, ads
 * and the exercise database, and opens the intro when no routine is stored; createUi then either
 * sends the user to a form or purchase screen once the routine period has ended, or builds the
 * drawer and the calendar. Picking a date runs updateInfoDay, which sets isEntrenableDay and
 * diaEntreno and then calls setCards, which reads both fields, so they must be set in that order.
 * Tapping an exercise row goes through showReproductorMessage and, possibly after an interstitial,
 * callReproductor. Premium state comes from the view controller's three subscription checks, and
 * most dates come from the "diainiciorutinas" preference.
 */
package com.example.joel.gogym;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.joel.gogym.adapters.ExpandableListAdapter;
import com.example.joel.gogym.consejosImplementation.ConsejosAlimentacion;
import com.example.joel.gogym.consejosImplementation.ConsejosGimnasio;
import com.example.joel.gogym.consejosImplementation.ConsejosSalud;
import com.example.joel.gogym.consejosImplementation.PautasAlimenticias;
import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.model.InfoEjercicio;
import com.example.joel.gogym.model.Rutina;
import com.example.joel.gogym.sandwich.FormActivity;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.grisoftware.updatechecker.GoogleChecker;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the BillingProvider by handing out the BillingManager and forwarding every subscription
 * question to MainViewController.
 */
public class MainActivity extends AppCompatActivity implements BillingProvider {

    /**
     * Holds the purchase state that every isGold* method below reads.
     */
    private MainViewController mViewController;
    private BillingManager mBillingManager;

    private HorizontalCalendar horizontalCalendar;

    /**
     * Set by updateInfoDay and read by setCards: true when the shown date's weekday is one of the
     * stored training days.
     */
    private boolean isEntrenableDay = false;
    /**
     * Index of the matching weekday in the stored training-day list, reused by setCards as the
     * index of the routine day to show.
     */
    private int diaEntreno = 0;
    private static final int PROFILE_SETTING = 1;
    private AccountHeader headerResult = null;
    /**
     * Navigation drawer; it stays null until createDrawer runs, which is why onBackPressed checks
     * it.
     */
    private Drawer result = null;
    private SharedPreferences prefs;
    private Toolbar toolbar;
    private ExpandableHeightListView expandableListView;

    private IProfile profile;

    private AlertDialog.Builder builder;
    private ProgressBar bar;
    private InterstitialAd mInterstitialAd;
    /**
     * Kept so that createDrawer, which runs after onCreate, can restore the header and drawer
     * state.
     */
    private Bundle savedInstanceState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.savedInstanceState = savedInstanceState;

        // Starts the update checker from the updatechecker library; the instance is not kept.
        new GoogleChecker(this, true);

        expandableListView = (ExpandableHeightListView) findViewById(R.id.expandable_listview);

        bar = (ProgressBar) findViewById(R.id.progressBar);

        builder = new AlertDialog.Builder(this);

        // Shared store holding the keys "rutina", "diainiciorutinas", "Días de entreno" and
        // "Nombre" read throughout this class.
        prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

        mViewController = new MainViewController(this);
        // The manager reports purchase updates to the view controller's listener, which is where
        // the isGold* methods read their state.
        mBillingManager = new BillingManager(this, mViewController.getUpdateListener());

        MobileAds.initialize(this, getString(R.string.codigo_develop_publicidad));

        // The interstitial is only built for non-premium users; showReproductorMessage only uses
        // it when anuncios is true, which setCards passes only on the non-premium path.
        if (!isPremium()) {
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId(getString(R.string.intersitial_mostrar_reproductor));
        }

        OperacionesBaseDatos db = new OperacionesBaseDatos(this);

        // On an empty database the exercises are loaded by ProcesarEjercicios, started through
        // execute, so onCreate does not wait for it.
        if (db.dbEmpty()) {
            ProcesarEjercicios pe = new ProcesarEjercicios(this);
            pe.execute();

        }

        // No stored routine means the intro has not been completed; IntroActivity opens on top
        // while this activity keeps building its screen.
        if (prefs.getString("rutina", null) == null) {
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.app_name);

        // Makes the list measure all its rows instead of scrolling on its own.
        expandableListView.setExpanded(true);

    }

    /**
     * Returns 0, 1 or 2, the index of the routine for the month of the selected date counted from
     * the start date. Example: start 10 Jan, date 20 Feb is after 10 Feb and before 10 Mar, so 1.
     * Both bounds are strict, so a date exactly on a month boundary, before the start or after the
     * third month falls through to 0. With no stored start, the start is the epoch and any current
     * date gives 0.
     */
    private int escogerRutinaPorMes(Calendar diaSeleccionado) {
        int i = 0;
        Calendar endDatePrimerMes = Calendar.getInstance();
        Calendar endDateSegundoMes = Calendar.getInstance();
        Calendar endDateTercerMes = Calendar.getInstance();

        // Local copy of the same preference store as the field.
        SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

        endDatePrimerMes.setTime(new Date(prefs.getLong("diainiciorutinas", 0)));
        endDateSegundoMes.setTime(new Date(prefs.getLong("diainiciorutinas", 0)));
        endDateTercerMes.setTime(new Date(prefs.getLong("diainiciorutinas", 0)));

        endDatePrimerMes.add(Calendar.MONTH, 1);
        endDateSegundoMes.add(Calendar.MONTH, 2);
        endDateTercerMes.add(Calendar.MONTH, 3);

        //Comprobamos si la fecha elegida corresponde al segundo mes
        if (diaSeleccionado.before(endDateSegundoMes) && diaSeleccionado.after(endDatePrimerMes)) {
            i =1;
        } else { //Comprobamos si la fecha elegida corresponde al tercer mes
            if (diaSeleccionado.before(endDateTercerMes) && diaSeleccionado.after(endDateSegundoMes)) {
                i =2;
            }
        }
        return i;//Estamos en el primer mes

    }

    /**
     * Asks for confirmation, then marks the row with a check icon before the player opens. When
     * anuncios is true, the player starts once the interstitial is closed, or at once if none
     * loads.
     */
    private void showReproductorMessage(final View viewRow, final String name, final String reps, final String desc, final int pos, final boolean anuncios) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Only the positive button reaches here; the row gets its check icon
                        // before any ad or the player opens.
                        ImageView im = (ImageView) viewRow.findViewById(R.id.imageViewExerciseDone);

                        im.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_check));

                        if (anuncios) {
                            // The progress dialog stays up until the ad either loads or fails to
                            // load, and both callbacks dismiss it.
                            final ProgressDialog progress = new ProgressDialog(viewRow.getContext());
                            progress.setTitle("Cargando");
                            progress.setMessage("Cargando el reproductor");
                            progress.show();

                            AdRequest adRequest = new AdRequest.Builder().build();

                            // A fresh ad is requested on every confirmed exercise, and the
                            // listener chains the player launch to the moment the ad is closed.
                            mInterstitialAd.loadAd(adRequest);
                            mInterstitialAd.setAdListener(new AdListener() {
                                                              @Override
                                                              public void onAdClosed() {
                                                                  callReproductor(name, reps, desc, pos);
                                                              }

                                                              @Override
                                                              public void onAdLoaded() {
                                                                  progress.dismiss();
                                                                  mInterstitialAd.show();
                                                              }

                                                              @Override
                                                              public void onAdFailedToLoad(int errorCode) {
                                                                  // With no ad to show, the player opens at once.
                                                                  progress.dismiss();
                                                                  onAdClosed();
                                                              }
                                                          }

                            );
                        } else {
                            callReproductor(name, reps, desc, pos);
                        }
                        break;

                    // Declining leaves the row and its icon unchanged.
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        // The builder field is shared with the PRO dialog in setCards; title, message and both
        // buttons are set again here, so nothing from that dialog carries over.
        builder.setTitle("¿Empezar el ejercicio?").setMessage("¿Quiere realizar el ejercicio seleccionado?").setPositiveButton("Si", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();


    }

    /**
     * Opens MostrarEjerciciosReproductor with the exercise name under "id", the "series x reps"
     * text, the rest text, the list position and the current premium flag.
     */
    private void callReproductor(String name, String reps, String desc, int pos) {
        Intent intent = new Intent(this, MostrarEjerciciosReproductor.class);
        intent.putExtra("id", name);
        intent.putExtra("reps", reps);
        intent.putExtra("desc", desc);
        intent.putExtra("position", pos);
        intent.putExtra("premium", isPremium());
        startActivity(intent);
    }

    /**
     * Builds the drawer header with the single profile, so profile must already be set, as
     * createDrawer does just before calling it. Tapping the profile opens ImcActivity instead of
     * switching profiles.
     */
    private void buildHeader(boolean compact, Bundle savedInstanceState) {
        // Create the AccountHeader
        headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.wallpaper)

                .withAlternativeProfileHeaderSwitching(false)
                .withCompactStyle(compact)
                .withCurrentProfileHiddenInList(false)
                .withSelectionListEnabled(false)
                .withSelectionListEnabledForSingleProfile(true)
                .addProfiles(
                        profile
                )
                .withTextColor(getResources().getColor(R.color.md_white_1000))
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean current) {
                        Intent intent = new Intent(MainActivity.this, ImcActivity.class);
                        startActivity(intent);
                        return true;
                    }
                })
                .build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the accountHeader to the bundle
        if (headerResult != null) {
            // The header writes its state into the bundle before the activity saves its own.
            outState = headerResult.saveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        //handle the back press :D close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void loadAfterIntro() {
    }

    private void showBuyDialog(){
        Intent intent = new Intent(this, ComprarActivity.class);
        startActivity(intent);
    }

    /**
     * Treats the routine as lasting three months from the stored start. Example: start 1 Jan gives
     * an end of 1 Apr; on 2 Apr a premium user goes to FormActivity and a free user to the
     * purchase screen. Otherwise the drawer is built before the calendar. With no stored start the
     * end is three months from now, so this never counts as expired.
     */
    public void createUi() {

        Calendar endDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        if (prefs.getLong("diainiciorutinas", 0) != 0) {
            endDate.setTime(new Date(prefs.getLong("diainiciorutinas", 0)));
        }
        endDate.add(Calendar.MONTH, 3);


        if (isPremium() && today.getTime().after(endDate.getTime())) {
            Intent intent = new Intent(this, FormActivity.class);
            startActivity(intent);
        } else if (!isPremium() && today.getTime().after(endDate.getTime())) {
            showBuyDialog();
        } else {
            createDrawer();
            loadCalendar();
        }
    }

    public void onBillingManagerSetupFinished() {
    }


    /**
     * Premium users get a calendar from one week ago to start plus three months, while free users
     * get one from today to start plus one month. Example: free, start 1 Mar, today 20 Mar gives
     * 20 Mar to 1 Apr; on 2 Apr the purchase screen opens instead. With no stored start, the end
     * is counted from today.
     */
    private void loadCalendar() {
        Calendar endDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        if (prefs.getLong("diainiciorutinas", 0) != 0) {
            endDate.setTime(new Date(prefs.getLong("diainiciorutinas", 0)));
        }

        if (isPremium()) {
            endDate.add(Calendar.MONTH, 3);
            startDate.add(Calendar.WEEK_OF_MONTH, -1);
        } else {
            endDate.add(Calendar.MONTH, 1);
        }

        if (today.getTime().after(endDate.getTime()) && !isPremium()) {
            showBuyDialog();
        } else {

            horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                    .startDate(startDate.getTime())

                    .endDate(endDate.getTime())
                    .build();

            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Date date, int position) {
                    // The bar is shown and hidden within the same synchronous call, around the
                    // card rebuild.
                    bar.setVisibility(View.VISIBLE);
                    updateInfoDay(date);
                    bar.setVisibility(View.GONE);
                }

            });
            // Loads today's cards at once, before any date is tapped.
            updateInfoDay(Calendar.getInstance().getTime());
        }
    }

    /**
     * Matches the date's full Spanish weekday name against the stored comma-separated training
     * days, split on commas with any surrounding spaces. Example: "Lunes, Miércoles, Viernes" and
     * a Wednesday give a match at index 1, so diaEntreno is 1. Only the stored name is lowercased,
     * so the display name must be lowercase too. With a duplicate day the last match wins, and
     * with no match diaEntreno keeps its old value but is not used.
     */
    private void updateInfoDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // A missing key gives a single empty entry, which never matches, so every day becomes a
        // rest day.
        List<String> items = Arrays.asList(getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE)
                .getString("Días de entreno", "").split("\\s*,\\s*"));
        isEntrenableDay = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase().equals(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("ES")))) {
                isEntrenableDay = true;
                diaEntreno = i;
            }

        }

        // Premium users rotate through up to three routines by month, while free users always get
        // the first one.
        if (isPremium()) {
            setCards(escogerRutinaPorMes(cal));
        } else {
            setCards(0);
        }
    }

    /**
     * Builds three parallel lists of the same length for the adapter. On a training day, the
     * routine name at the given index in the comma-separated "rutina" preference is loaded from
     * the database, and diaEntreno picks the day inside it. Both indexes must be in range or the
     * get calls throw. Example row: 4 series of 10 with 90 rest gives "4x10" and "90'' descanso".
     * On rest days a single "Descanso" row is shown.
     */
    private void setCards(int rutinaAEscogerEnArray) {
        ArrayList<String> ejerc = new ArrayList<String>();
        ArrayList<String> reps = new ArrayList<String>();
        ArrayList<String> descansos = new ArrayList<String>();

        if (isEntrenableDay) {

            List<String> nombreRutinas = Arrays.asList(getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE)
                    .getString("rutina", "").split("\\s*,\\s*"));


            OperacionesBaseDatos db = new OperacionesBaseDatos(this);
            List<Rutina> rutina = db.consultaRutina(nombreRutinas.get(rutinaAEscogerEnArray));
            List<InfoEjercicio> ejercicios = rutina.get(diaEntreno).getEjercicios();
            for (int i = 0; i < ejercicios.size(); i++) {
                ejerc.add(ejercicios.get(i).getNombre());
                reps.add(ejercicios.get(i).getSeries() + "x" + ejercicios.get(i).getRepeticiones());
                descansos.add(ejercicios.get(i).getDescanso() + "'' descanso");

            }
        } else {
            ejerc.add("Descanso");
            reps.add("Dia de descanso");
            descansos.add("");
        }
        // Each toArray fills an array sized to the exercise count, which all three lists share.
        String[] arrEjer = new String[ejerc.size()];
        arrEjer = ejerc.toArray(arrEjer);
        String[] arrReps = new String[ejerc.size()];
        arrReps = reps.toArray(arrReps);
        String[] arrDesc = new String[ejerc.size()];
        arrDesc = descansos.toArray(arrDesc);
        expandableListView.setAdapter(new ExpandableListAdapter(this, arrEjer, arrReps, arrDesc));

        expandableListView.setExpanded(true);

        // Row values are read back from the adapter by position. The "Descanso" row does nothing.
        // Premium users can start any day without ads, free users only the selected date if it is
        // today and with an ad, and other days show the PRO dialog.
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final String name = ((ExpandableListAdapter) parent.getAdapter()).getItem(position).toString();
                final String reps = ((ExpandableListAdapter) parent.getAdapter()).getRepsByPosition(position);
                final String desc = ((ExpandableListAdapter) parent.getAdapter()).getDescansosByPosition(position);
                final int pos = position;
                final View viewRow = view;
                if (!name.equals("Descanso")) {
                    if (isPremium()) {
                        showReproductorMessage(viewRow, name, reps, desc, pos, false);
                    } else {
                        // horizontalCalendar is always built here, because setCards is only
                        // reached through updateInfoDay from loadCalendar.
                        if (DateUtils.isToday(horizontalCalendar.getSelectedDate().getTime())) {
                            showReproductorMessage(viewRow, name, reps, desc, pos, true);
                        } else {
                            builder.setTitle("Función PRO").setMessage("Para poder realizar ejercicios correspondientes a otros días adquiera la version PRO.").setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            }).setPositiveButton("Suscribirse", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    showBuyDialog();
                                }
                            });
                            builder.create().show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu with the upgrade entry is only inflated for non-premium users; returning true
        // still shows an empty menu otherwise.
        if (!isPremium()) {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pro: {
                Intent intent = new Intent(MainActivity.this, ComprarActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Builds the side drawer. "Pautas nutricionales" shows a Pro badge unless the user is premium,
     * and "Libro entrenamiento" shows one unless the user has the yearly plan. The profile name
     * comes from the "Nombre" preference, and the profile is created before buildHeader, which
     * needs it.
     */
    private void createDrawer() {
        BadgeStyle estiloPro = new BadgeStyle();
        estiloPro.withColor(getResources().getColor(R.color.md_red_A700));
        estiloPro.withTextColor(getResources().getColor(R.color.md_white_1000));
        PrimaryDrawerItem pautas;
        if (isPremium()) {
            pautas = new PrimaryDrawerItem().withName("Pautas nutricionales").withIcon(getResources().getDrawable(R.drawable.librosalud));

        } else {
            pautas = new PrimaryDrawerItem().withName("Pautas nutricionales").withIcon(getResources().getDrawable(R.drawable.librosalud)).withBadge("Pro").withBadgeStyle(estiloPro);

        }
        PrimaryDrawerItem libro;
        if (isGoldYearlySubscribed()) {
            libro = new PrimaryDrawerItem().withName("Libro entrenamiento").withIcon(getResources().getDrawable(R.drawable.libro));
        } else {
            libro = new PrimaryDrawerItem().withName("Libro entrenamiento").withIcon(getResources().getDrawable(R.drawable.libro)).withBadge("Pro").withBadgeStyle(estiloPro);
        }

        profile = new ProfileDrawerItem().withName(prefs.getString("Nombre", null)).withIcon(getResources().getDrawable(R.drawable.iconprofile));

        buildHeader(true, savedInstanceState);

        result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withAccountHeader(headerResult) //set the AccountHeader we created earlier for the header
                .withSelectedItem(-1)
                .addDrawerItems(
                        new SectionDrawerItem().withName("Técnica y planificación").withDivider(false),
                        new PrimaryDrawerItem().withName(R.string.ejercicios).withIcon(getResources().getDrawable(R.drawable.barra)),
                        new PrimaryDrawerItem().withName("Rutina").withIcon(getResources().getDrawable(R.drawable.calendario)),
                        new SectionDrawerItem().withName("Consejos"),
                        new PrimaryDrawerItem().withName("Consejos nutricionales").withIcon(getResources().getDrawable(R.drawable.comida)),
                        new PrimaryDrawerItem().withName("Consejos entrenamiento").withIcon(getResources().getDrawable(R.drawable.entrenador)),
                        new PrimaryDrawerItem().withName("Consejos de salud").withIcon(getResources().getDrawable(R.drawable.corazon)),
                        new SectionDrawerItem().withName("Entrenamiento y nutrición"),
                        libro,
                        pautas,
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName("Salir").withIcon(getResources().getDrawable(R.drawable.salir))
                )

                .withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                    // Tapping the toolbar navigation icon closes the activity.
                    @Override
                    public boolean onNavigationClickListener(View clickedView) {
                        finish();
                        return true;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        {
                            // Positions count the account header as 0 plus every section and
                            // divider: 2 Ejercicios, 3 Rutina, 5 to 7 Consejos, 9 Libro, 10
                            // Pautas, 12 Salir. Adding, removing or reordering items in
                            // addDrawerItems shifts these cases.
                            switch (position) {
                                case 2: //Ejercicios
                                    // The three Consejos and Ejercicios/Rutina entries open only
                                    // while checkLicense finds the plan period still running;
                                    // otherwise the purchase screen opens.
                                    if (checkLicense()) {
                                        Intent intent = new Intent(MainActivity.this, EjerciciosActivity.class);
                                        intent.putExtra("premium", isPremium());
                                        startActivity(intent);
                                    } else {
                                        showBuyDialog();
                                    }
                                    // The selection is cleared after each action so no entry stays
                                    // highlighted.
                                    result.setSelectionAtPosition(-1);
                                    break;
                                case 3: //Rutina
                                    if (checkLicense()) {
                                        Intent intent = new Intent(MainActivity.this, RutinasActivity.class);
                                        intent.putExtra("premium", isPremium());
                                        startActivity(intent);
                                    } else {
                                        showBuyDialog();
                                    }
                                    result.setSelectionAtPosition(-1);
                                    break;
                                case 5: //Consejos nutricionales
                                    if (checkLicense()) {
                                        Intent intent = new Intent(MainActivity.this, ConsejosAlimentacion.class);
                                        startActivity(intent);
                                    } else {
                                        showBuyDialog();
                                    }
                                    result.setSelectionAtPosition(-1);
                                    break;

                                case 6: //Consejos entrenamiento
                                    if (checkLicense()) {
                                        Intent intent = new Intent(MainActivity.this, ConsejosGimnasio.class);
                                        startActivity(intent);
                                    } else {
                                        showBuyDialog();
                                    }
                                    result.setSelectionAtPosition(-1);
                                    break;

                                case 7: //Consejos de salud
                                    // Health tips open without any license check.
                                    Intent intent = new Intent(MainActivity.this, ConsejosSalud.class);
                                    startActivity(intent);
                                    result.setSelectionAtPosition(-1);
                                    break;
                                case 9: //Libro entrenamiento
                                    // Only the yearly plan unlocks the training manual, which
                                    // opens as a PDF in whichever app handles ACTION_VIEW for that
                                    // address.
                                    if (isGoldYearlySubscribed()) {
                                        String url = "https://mejorafit.com/wp-content/uploads/Tu-manual-para-entrenar-en-el-gimnasio.pdf";
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(url));
                                        startActivity(i);
                                    } else {
                                        showBuyDialog();
                                    }
                                    result.setSelectionAtPosition(-1);
                                    break;
                                case 10: //Pautas nutricionales
                                    // Pautas only requires any premium plan, not the
                                    // running-period check.
                                    if (isPremium()) {
                                        Intent pautasIntent = new Intent(MainActivity.this, PautasAlimenticias.class);
                                        startActivity(pautasIntent);
                                    } else {
                                        showBuyDialog();
                                    }
                                    result.setSelectionAtPosition(-1);
                                    break;

                                case 12:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                        return true;
                    }
                })
                .build();
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    public boolean isGoldMonthlySubscribed() {
        return mViewController.isGoldMonthlySubscribed();
    }

    @Override
    public boolean isGoldYearlySubscribed() {
        return mViewController.isGoldYearlySubscribed();
    }

    @Override
    public boolean isGoldTrimestralSubscribed() {
        // The quarterly check maps to the controller's "purchased" method.
        return mViewController.isGoldTrimestralPurchased();
    }

    /**
     * Premium means any one of the three plans is active.
     */
    public boolean isPremium() {
        return isGoldTrimestralSubscribed() || isGoldYearlySubscribed() || isGoldMonthlySubscribed();
    }

    /**
     * Returns false once today is past the start date plus the plan's length: 1 month for monthly,
     * 3 for quarterly, 12 for yearly and 1 with no plan. The plans are checked in that order, so a
     * user with both monthly and yearly gets 1 month. Example: yearly from 15 Jan runs until 15
     * Jan a year later. With no stored start, the end is counted from today, so this returns true.
     */
    private boolean checkLicense() {
        boolean out = true;

        SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        Calendar endDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (prefs.getLong("diainiciorutinas", 0) != 0) {
            endDate.setTime(new Date(prefs.getLong("diainiciorutinas", 0)));
        }

        if (isGoldMonthlySubscribed()) {
            endDate.add(Calendar.MONTH, 1);
        } else if (isGoldTrimestralSubscribed()) {
            endDate.add(Calendar.MONTH, 3);
        } else if (isGoldYearlySubscribed()) {
            endDate.add(Calendar.MONTH, 12);
        } else {
            endDate.add(Calendar.MONTH, 1);
        }

        if (today.getTime().after(endDate.getTime())) {
            out = false;
        }

        return out;
    }


}
