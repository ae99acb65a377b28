/*
 * Immutable holder for a contact's id, lookup key and display name; Serializable, so it fits into
 * Bundle or Intent extras.
 */
package su.j2e.af.contacts;

import java.io.Serializable;

public class ShortContactInfo implements Serializable {

	public final long id;
	public final String lookupKey;
	public final String displayName;

	public ShortContactInfo(long id, String lookupKey, String displayName) {
		this.id = id;
		this.lookupKey = lookupKey;
		this.displayName = displayName;
	}

}
