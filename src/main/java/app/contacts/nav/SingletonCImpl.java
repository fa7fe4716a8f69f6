/*
 * Holds one provider for each application-wide dependency and serves them to the activity, view
 * and receiver components. Every provider is a SwitchingProvider wrapped by ScopedProvider.wrap;
 * its id picks the case in SwitchingProvider.get, and each case fetches its own inputs from the
 * other provider fields at call time. Because those fields are read only when get runs, the
 * constructor may assign them in any order, but all must be set before the first get. Every case
 * other than 0 depends on contextProvider, directly or through another provider, and that provider
 * returns the static App.app.
 */
package app.contacts.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tallelio.ioscontacts.contactsiphone.calldorado.CalldoradoView;
import com.tallelio.ioscontacts.contactsiphone.common.App;
import com.tallelio.ioscontacts.contactsiphone.data.db.AppDatabase;
import com.tallelio.ioscontacts.contactsiphone.receiver.PhoneReceiver;

import app.contacts.ContactStore;
import app.contacts.data.ContactDao;
import app.contacts.list.ContactAdapter;
import app.ui.font.FontLoader;
import app.ui.font.TextStyleFactory;
import app.ui.font.TextViewStyler;
import builders.ServiceBuilder;
import module.LazyFactory;
import permission.PermissionManager;
import ads.AdHelper;
import javax.inject.Provider;
import repository.ContactRepository;
import rxprefs.RxPreferences;
import scope.ScopedProvider;
import system.SystemPermissionManager;

import java.util.Objects;

public final class SingletonCImpl 
        
        // Имплементация компонента уровня приложения.
        
        extends SingletonComponentBase 
    
{

    public final SingletonCImpl self = this;

    public final LazyFactory appModule;

    /**
     * Case 0, the root that every other case depends on.
     */
    public Provider<Context> contextProvider;

    /**
     * Case 2 builds the Room database; appDaoProvider (case 1) asks it for contactDao().
     */
    public Provider<AppDatabase> databaseProvider;

    public Provider<ContactDao> appDaoProvider;

    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<RxPreferences> rxPreferencesProvider;

    /**
     * Serves AdHelper (case 4), built from rxPreferencesProvider and sharedPreferencesProvider.
     */
    public Provider<AdHelper> prefsProvider;

    /**
     * Serves Navigator (case 3), built from the context and the AdHelper.
     */
    public Provider<Navigator> helperProvider;

    public Provider<FontLoader> fontProvider;

    /**
     * Serves a SystemPermissionManager (case 8).
     */
    public Provider<PermissionManager> dataSourceProvider;

    public Provider<ContactStore> repoProvider;

    /**
     * Case 9 has no builder of its own and returns what repoProvider gives, so callers receive the
     * ContactStore from case 10, and it must be assignable to ContactRepository where they store
     * it.
     */
    public Provider<ContactRepository> callLogDaoProvider;

    /**
     * Serves ContactSettings (case 11), built from the context alone.
     */
    public Provider<ContactSettings> storeProvider;

    public Provider<TextStyleFactory> colorsProvider;

    /**
     * Serves TextViewStyler (case 12), which combines colorsProvider and fontProvider; ViewCImpl
     * hands it to the text widgets.
     */
    public Provider<TextViewStyler> textStyleProvider;
    
    public SingletonCImpl(
            LazyFactory appModuleParam) 
        
    {

        this.appModule = appModuleParam;

        // The ids do not follow field order; each must match the case in SwitchingProvider.get
        // that builds the field's type, or a wrong-typed object surfaces as ClassCastException
        // where it is used.
        this.contextProvider = ScopedProvider.wrap(new SwitchingProvider<Context>(this, 0));
        this.databaseProvider = ScopedProvider.wrap(new SwitchingProvider<AppDatabase>(this, 2));
        this.appDaoProvider = ScopedProvider.wrap(new SwitchingProvider<ContactDao>(this, 1));
        this.sharedPreferencesProvider = ScopedProvider.wrap(new SwitchingProvider<SharedPreferences>(this, 6));
        this.rxPreferencesProvider = ScopedProvider.wrap(new SwitchingProvider<RxPreferences>(this, 5));
        this.prefsProvider = ScopedProvider.wrap(new SwitchingProvider<AdHelper>(this, 4));
        this.helperProvider = ScopedProvider.wrap(new SwitchingProvider<Navigator>(this, 3));
        this.fontProvider = ScopedProvider.wrap(new SwitchingProvider<FontLoader>(this, 7));
        this.dataSourceProvider = ScopedProvider.wrap(new SwitchingProvider<PermissionManager>(this, 8));
        this.repoProvider = ScopedProvider.wrap(new SwitchingProvider<ContactStore>(this, 10));
        this.callLogDaoProvider = ScopedProvider.wrap(new SwitchingProvider<ContactRepository>(this, 9));
        this.storeProvider = ScopedProvider.wrap(new SwitchingProvider<ContactSettings>(this, 11));
        this.colorsProvider = ScopedProvider.wrap(new SwitchingProvider<TextStyleFactory>(this, 13));
        this.textStyleProvider = ScopedProvider.wrap(new SwitchingProvider<TextViewStyler>(this, 12));
    }

    @Override
    public final void injectPhoneReceiver(PhoneReceiver receiver) {
        // Builds a new view object for the receiver from the context, the ContactDao, a new
        // ContactAdapter over the Navigator, and the AdHelper.
        receiver.calldoradoView = new CalldoradoView(contextProvider.get(), appDaoProvider.get(), new ContactAdapter(helperProvider.get()), prefsProvider.get());
    }

    /**
     * There is nothing to inject into the application; HiltApplicationBase.onCreate still calls
     * this once.
     */
    @Override
    public final void injectApplication() {}

    @Override
    public final ServiceBuilder c() {
        // Each call returns a new ServiceComponentBuilder over this component.
        return new ServiceComponentBuilder(self);
    }

    public static final class SwitchingProvider<T> 
        
            implements Provider<T> 
    {
        
        public final SingletonCImpl singletonCImpl;

        /**
         * Selects the case in get(); a value outside 0 to 13 reaches the default branch and throws
         * AssertionError.
         */
        public final int id;

        public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: // Context (App)
                    // Returns the static App.app rather than building anything.
                    return (T) App.app;
                
                case 1: // ContactDao
                {
                    // Trace for the DAO: appDaoProvider (1) asks databaseProvider (2), which asks
                    // contextProvider (0).
                    AppDatabase database = singletonCImpl.databaseProvider.get();
                    ContactDao dao = database.contactDao();
                    // A null DAO fails here with NullPointerException and this message rather than
                    // later at a use site.
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }
                
                case 2: // AppDatabase
                {
                    Context context = singletonCImpl.contextProvider.get();
                    // Room opens the database named App_database; allowMainThreadQueries lets
                    // queries run on the main thread without the exception Room would otherwise
                    // throw.
                    RoomDatabase database = Room.databaseBuilder(context, AppDatabase.class, "App_database")
                            .allowMainThreadQueries().build();
                    return (T) database;
                }
                
                case 3: // Navigator
                {
                    Context context = singletonCImpl.contextProvider.get();
                    // Example chain: Navigator needs AdHelper, which needs RxPreferences and
                    // SharedPreferences, and both of those end at the default SharedPreferences of
                    // App.app.
                    AdHelper prefs = singletonCImpl.prefsProvider.get();
                    return (T) new Navigator(context, prefs);
                }
                
                case 4: // AdHelper
                {
                    RxPreferences rxSharedPreferences = singletonCImpl.rxPreferencesProvider.get();
                    SharedPreferences sharedPreferences = singletonCImpl.sharedPreferencesProvider.get();
                    return (T) new AdHelper(rxSharedPreferences, sharedPreferences);
                }
                
                case 5: // RxPreferences
                {
                    SharedPreferences sharedPreferences = singletonCImpl.sharedPreferencesProvider.get();
                    return (T) new RxPreferences(sharedPreferences);
                }
                
                case 6: // SharedPreferences
                {
                    Context context = singletonCImpl.contextProvider.get();
                    // The default preferences of the context back both RxPreferences (case 5) and
                    // AdHelper (case 4).
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    return (T) defaultSharedPreferences;
                }
                
                case 7: // FontLoader
                {
                    Context context = singletonCImpl.contextProvider.get();
                    AdHelper prefs = singletonCImpl.prefsProvider.get();
                    return (T) new FontLoader(context, prefs);
                }
                
                case 8: // PermissionManager
                    // The concrete type behind the PermissionManager field.
                    return (T) new SystemPermissionManager(singletonCImpl.contextProvider.get());
                
                case 9: // ContactRepository
                    // Delegates to repoProvider, so this case never constructs an object itself.
                    return (T) singletonCImpl.repoProvider.get();
                
                case 10: // ContactStore
                    // ContactStore needs the context, the ContactDao and the AdHelper, so cases 0,
                    // 1, 2 and 4 may run first.
                    return (T) new ContactStore(singletonCImpl.contextProvider.get(), singletonCImpl.appDaoProvider.get(), singletonCImpl.prefsProvider.get());
                
                case 11: // ContactSettings
                    return (T) new ContactSettings(singletonCImpl.contextProvider.get());
                
                case 12: // TextViewStyler
                {
                    // colorsProvider is id 13 and fontProvider is id 7; both reach App.app.
                    TextStyleFactory colors = singletonCImpl.colorsProvider.get();
                    FontLoader fontProvider = singletonCImpl.fontProvider.get();
                    return (T) new TextViewStyler(colors, fontProvider);
                }
                
                case 13: // TextStyleFactory
                    return (T) new TextStyleFactory(singletonCImpl.contextProvider.get());
                
                default:
                    // Reached only by an id with no case; the id becomes the error message.
                    throw new AssertionError(id);
            }
        }
    }
}
