/*
 * Fills the fields of each screen from the providers held by SingletonCImpl, and builds per-screen
 * objects such as list adapters and SyncContacts fresh on every call. Each inject method reads the
 * providers off singletonCImpl when it runs, so that component must be fully constructed first;
 * ActivityRetainedComponentBuilder.build creates this object with both parents. It also hands out
 * builders for the view-model and view levels and passes its parents along, so those levels reach
 * the same singleton providers.
 */
package app.contacts.nav;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity;

import app.solvevel.MailRowAdapter;
import app.solvevel.PhoneRowAdapter;
import base.ThemedActivity;
import builders.ViewBuilder;
import collect.KeySet;
import collect.SetSupport;
import editrows.MailEditAdapter;
import editrows.PhoneEditAdapter;
import factories.ViewModelFactories;
import interactor.DeleteContact;
import interactor.InsertContact;
import interactor.SyncContacts;
import interactor.SyncFirebaseConfig;
import interactor.UpdateContact;
import letters.AlphabetAdapter;
import letters.LetterHeaderAdapter;

public final class ActivityCImpl 
        
        // Имплементация компонента уровня Activity.
        
        extends ActivityComponentBase 
    
{
    /**
     * Lets builders created here receive this component; viewBuilder() passes it to
     * ViewComponentBuilder.
     */
    public final ActivityCImpl self = this;

    /**
     * Source of every provider read below: the same object the retained component that built this
     * one holds.
     */
    public final SingletonCImpl singletonCImpl;

    /**
     * Kept only to be passed on to ViewModelComponentBuilder and ViewComponentBuilder; no inject
     * method reads it.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(
            SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ViewModelFactories.InternalFactory fragmentComponentBuilder() {
        int sizeHint = SetSupport.sizeHint;
        KeySet keys = KeySet.DEFAULT;
        // A new builder on each call, carrying both parent components; the factory pairs it with
        // KeySet.DEFAULT.
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl);
        return new ViewModelFactories.InternalFactory(keys, builder);
    }

    @Override
    public final void injectIapActivity(IapActivity activity) {
        // IapActivity takes navigator from helperProvider, while tracker and the second
        // SyncFirebaseConfig argument each read storeProvider, so both receive a ContactSettings.
        activity.prefs = singletonCImpl.prefsProvider.get();
        activity.navigator = singletonCImpl.helperProvider.get();
        activity.tracker = singletonCImpl.storeProvider.get();
        // A new SyncFirebaseConfig is built on each injection rather than taken from a provider.
        activity.syncFirebaseConfig = new SyncFirebaseConfig(singletonCImpl.contextProvider.get(), singletonCImpl.storeProvider.get());
    }

    @Override
    public final void inject(MainActivity activity) {
        activity.prefs = singletonCImpl.prefsProvider.get();
        // The returned FontLoader is discarded, so only the side effect of asking fontProvider
        // remains; that provider can build one through case 7 of SwitchingProvider. Every inject
        // method except injectIapActivity makes this call.
        singletonCImpl.fontProvider.get();
        activity.permissionManager = singletonCImpl.dataSourceProvider.get();
        // createAdapter builds a new mode-3 SyncContacts on each call, so MainActivity and
        // GroupActivity never share one instance.
        activity.syncContacts = this.createAdapter();
        // Both adapters are new for each injected activity.
        activity.contactAdapter = new LetterHeaderAdapter();
        activity.alphaAdapter = new AlphabetAdapter();
        activity.contactDao = singletonCImpl.appDaoProvider.get();
        activity.navigator = singletonCImpl.helperProvider.get();
        // contactRepo is the ContactRepository from callLogDaoProvider, which SwitchingProvider
        // case 9 takes from repoProvider.
        activity.contactRepo = singletonCImpl.callLogDaoProvider.get();
    }

    @Override
    public final void inject(DetailActivity activity) {
        activity.prefs = singletonCImpl.prefsProvider.get();
        singletonCImpl.fontProvider.get();
        activity.contactDao = singletonCImpl.appDaoProvider.get();
        activity.navigator = singletonCImpl.helperProvider.get();
        activity.permissionManager = singletonCImpl.dataSourceProvider.get();
        // Detail rows use PhoneRowAdapter and MailRowAdapter, while EditActivity gets
        // PhoneEditAdapter and MailEditAdapter; both pairs take only the application context.
        activity.phoneAdapter = new PhoneRowAdapter(singletonCImpl.contextProvider.get());
        activity.mailAdapter = new MailRowAdapter(singletonCImpl.contextProvider.get());
        // The last argument differs per field: 2 here, 0 for addFavourite, 1 for removeFavourite.
        // Keep each field paired with its number.
        activity.syncContact = new SyncContacts(singletonCImpl.dataSourceProvider.get(), singletonCImpl.callLogDaoProvider.get(), 2);
        // contactRepo and all three SyncContacts draw on callLogDaoProvider.
        activity.contactRepo = singletonCImpl.callLogDaoProvider.get();
        activity.addFavourite = new SyncContacts(singletonCImpl.dataSourceProvider.get(), singletonCImpl.callLogDaoProvider.get(), 0);
        activity.removeFavourite = new SyncContacts(singletonCImpl.dataSourceProvider.get(), singletonCImpl.callLogDaoProvider.get(), 1);
    }

    @Override
    public final void inject(EditActivity activity) {
        activity.prefs = singletonCImpl.prefsProvider.get();
        singletonCImpl.fontProvider.get();
        activity.phoneAdapter = new PhoneEditAdapter(singletonCImpl.contextProvider.get());
        activity.mailAdapter = new MailEditAdapter(singletonCImpl.contextProvider.get());
        activity.contactDao = singletonCImpl.appDaoProvider.get();
        activity.permissionManager = singletonCImpl.dataSourceProvider.get();
        activity.navigator = singletonCImpl.helperProvider.get();
        activity.contactRepo = singletonCImpl.callLogDaoProvider.get();
        // settings here, tracker in IapActivity and viewModel in SettingActivity are all filled
        // from storeProvider.
        activity.settings = singletonCImpl.storeProvider.get();
        // EditActivity uses the separate UpdateContact, DeleteContact and InsertContact classes
        // instead of numbered SyncContacts.
        activity.updateContact = new UpdateContact(singletonCImpl.dataSourceProvider.get(), singletonCImpl.callLogDaoProvider.get());
        activity.deleteContacts = new DeleteContact(singletonCImpl.dataSourceProvider.get(), singletonCImpl.callLogDaoProvider.get());
        activity.insertContact = new InsertContact(singletonCImpl.dataSourceProvider.get(), singletonCImpl.callLogDaoProvider.get());
    }

    @Override
    public final void injectCustomActivity(ThemedActivity activity) {
        // Only prefs is set for ThemedActivity; every other inject method except injectIapActivity
        // starts with these same two steps before its own fields.
        activity.prefs = singletonCImpl.prefsProvider.get();
        singletonCImpl.fontProvider.get();
    }

    @Override
    public final void injectSettingActivity(SettingActivity activity) {
        activity.prefs = singletonCImpl.prefsProvider.get();
        singletonCImpl.fontProvider.get();
        activity.navigator = singletonCImpl.helperProvider.get();
        // viewModel receives the ContactSettings from storeProvider.
        activity.viewModel = singletonCImpl.storeProvider.get();
    }

    @Override
    public final void injectGroupActivity(GroupActivity activity) {
        activity.prefs = singletonCImpl.prefsProvider.get();
        singletonCImpl.fontProvider.get();
        activity.navigator = singletonCImpl.helperProvider.get();
        activity.contactDao = singletonCImpl.appDaoProvider.get();
        activity.contactAdapter = new LetterHeaderAdapter();
        // GroupActivity stores its mode-3 SyncContacts in helper, where MainActivity uses
        // syncContacts.
        activity.helper = this.createAdapter();
        activity.contactRepo = singletonCImpl.callLogDaoProvider.get();
    }

    /**
     * Returns a new SyncContacts with mode 3, the variant beside 0, 1 and 2 used in
     * DetailActivity, built from the permission manager and repository providers.
     */
    public final SyncContacts createAdapter() {
        return new SyncContacts( 
                this.singletonCImpl.dataSourceProvider.get(), 
                this.singletonCImpl.callLogDaoProvider.get(), 
                3 );
    }

    @Override
    public final ViewBuilder viewBuilder() {
        // The view builder gets this component as well as both parents, but the ViewCImpl it
        // builds reads only singletonCImpl.
        return new ViewComponentBuilder(singletonCImpl, activityRetainedCImpl, self);
    }
    
}
