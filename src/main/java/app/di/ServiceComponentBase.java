package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Base class for Service Dagger Component implementations. */
public abstract class ServiceComponentBase
  implements
      ServiceComponent,
      GeneratedComponent {
}
