/*
 * Declares one member-injection method; calling it sets a PhoneReceiver's injected fields on that
 * existing instance.
 */
package receivers;

import com.tallelio.ioscontacts.contactsiphone.receiver.PhoneReceiver;

/**
 * Injects the fields of a PhoneReceiver; the application component implements it.
 */
public interface PhoneReceiverInjector {
    void injectPhoneReceiver(PhoneReceiver receiver);
}
