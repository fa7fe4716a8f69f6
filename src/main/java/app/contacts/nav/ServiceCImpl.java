package app.contacts.nav;

public final class ServiceCImpl 
        
        // Имплементация компонента уровня Service.
        
        extends ServiceComponentBase 
{
    /**
     * Service components inject nothing, so this method is empty.
     */
    @Override
    public final void inject() {}
}
