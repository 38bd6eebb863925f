package app.di;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Base class for ViewWithFragment Dagger Component implementations.*/
public abstract class ViewWithFragmentComponentBase
  implements
      ViewWithFragmentComponent,
      GeneratedComponent {
}
