package injection.providers;

import javax.inject.Provider;

/** Denotes that a provider is used for dependency provision through injection.*/
public interface InjectableProvider extends Provider { }
