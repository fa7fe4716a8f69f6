package app.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter 
{
    
    // Возвращает фильтр который читает только нетронутые события.
    public static final EventFileFilter UNMARKED_EVENTS = new EventFileFilter(0);
    
    // Возвращает фильтр который читает все события (и помеченные и нет).
    public static final EventFileFilter ALL_EVENTS = new EventFileFilter(1);

   
    public final int mode;
    
   
    @Override
    public final boolean accept(final File dir, final String filename) 
    {
        switch(this.mode) 
        {
            case 0:
               
                // Mode 0 leaves out names ending in "_", the mark recordEvent gives callback
                // events.
                return filename.startsWith("event") && !filename.endsWith("_");
            case 1:
            // Every mode other than 0 lands here and accepts any name starting with "event".
            default:
                return filename.startsWith("event");
        }      
    }
    
    public EventFileFilter(final int mode) 
    {
        this.mode = mode;
    }
    
}
