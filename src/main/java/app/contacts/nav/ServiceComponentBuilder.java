/*
 * Holds the SingletonCImpl handed over by SingletonCImpl.c(); it only stores that reference.
 */
package app.contacts.nav;

import builders.ServiceBuilder;

public final class ServiceComponentBuilder implements ServiceBuilder {
    
    public final SingletonCImpl singletonCImpl;
    
    public ServiceComponentBuilder(SingletonCImpl singletonCImpl) 
    {
        this.singletonCImpl = singletonCImpl;
    }
}
