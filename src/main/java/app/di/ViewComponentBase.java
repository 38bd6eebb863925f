package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Base class for View Dagger Component implementations. */
public abstract class ViewComponentBase
  implements
      ViewComponent,
      GeneratedComponent {
}
