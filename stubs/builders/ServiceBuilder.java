// Stands for Hilt's ServiceComponentBuilder (renamed).
package builders;

/**
 * Empty here, unlike Hilt's ServiceComponentBuilder, which declares service(Service) and build().
 */
public interface ServiceBuilder {}
