/*
 * Lists the interfaces SingletonCImpl fulfils, among them ApplicationComponent, which
 * HiltApplicationBase casts to.
 */
package app.contacts.nav;

public abstract class SingletonComponentBase

      implements
            
      ApplicationComponent,
      receivers.PhoneReceiverInjector,
      dagger.hilt.android.internal.managers.c_2.a_2,
      dagger.hilt.internal.GeneratedComponent 
    
{}
