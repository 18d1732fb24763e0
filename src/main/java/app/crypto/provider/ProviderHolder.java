/*
 * Keeps one process-wide holder of a Provider. getSharedProvider creates it lazily, and
 * setProvider(null) falls back to a default loaded once from the names array and reused
 * afterwards.
 */
package app.crypto.provider;

public class ProviderHolder {

	private static Provider defaultProvider;

	private static String[] names = new String[]{"", ""};

	public static void setProvider(Provider p) {
		if (p == null) {
			if(ProviderHolder.defaultProvider==null) {
				ProviderHolder.initDefault();
			}
			// Replacing the instance changes what every later getSharedProvider call returns,
			// including the random source KeyAgreement uses.
			instance = new ProviderHolder(ProviderHolder.defaultProvider);
		} else {
			instance = new ProviderHolder(p);
		}
	}

	private Provider provider;

	public static Provider getSharedProvider() {
		if (instance==null) setProvider(null);
		return instance.getProvider();
	}
	
	private static ProviderHolder instance;
	
	private static void initDefault() {
		ProviderHolder.defaultProvider = Provider.load(ProviderHolder.names);
	}

	private ProviderHolder(Provider p) {
		if (p != null) {
			provider = p;
		} else {
			provider = ProviderHolder.defaultProvider;
		}
	}

	public Provider getProvider() {
		return provider;
	}
}
