package injection.providers;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/** Builds the class-keyed maps Hilt's ViewModel factory looks ViewModels up in, from class names. */
public abstract class MapFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Map build(Map byClassName) {
    return LazyClassKeyMap.of((Map<String, Object>) byClassName);
  }
}
