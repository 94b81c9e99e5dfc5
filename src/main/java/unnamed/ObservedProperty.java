/*
 * Property delegate that stores a value and wraps each write in two hooks that subclasses can
 * override. beforeChange can veto a write. afterChange runs only once a write has been stored. The
 * base hooks accept every change and do nothing after it.
 */
package unnamed;

public abstract class ObservedProperty<T> implements PropertyDelegate<Object, T> {
   public T value;

   public ObservedProperty(T initialValue) {
      this.value = initialValue;
   }

   public void afterChange(PropertyRef<?> property, T oldValue, T newValue) {
      NullChecks.checkParameter(property, "property");
   }

   /**
    * Returning false cancels the write, so the old value stays and afterChange is not called.
    */
   public boolean beforeChange(PropertyRef<?> property, T oldValue, T newValue) {
      NullChecks.checkParameter(property, "property");
      return true;
   }

   @Override
   public T getValue(Object thisRef, PropertyRef<?> property) {
      NullChecks.checkParameter(property, "property");
      return this.value;
   }

   @Override
   public void setValue(Object thisRef, PropertyRef<?> property, T newValue) {
      NullChecks.checkParameter(property, "property");
      T oldValue = this.value;
      // For a veto, a subclass returns false here: value keeps oldValue and setValue returns
      // without further effect.
      if (this.beforeChange(property, oldValue, newValue)) {
         this.value = newValue;
         this.afterChange(property, oldValue, newValue);
      }

   }
}
