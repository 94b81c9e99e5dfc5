/*
 * A constant that holds a string. It reports the module's built-in string type through a(), and
 * toString wraps the value in double quotes.
 */
package unnamed;

public final class StringValue extends ConstantValue<String> {
   public StringValue(String value) {
      super(value);
      Intrinsics.c(value, "value");
   }

   @Override
   public tg1 a(ModuleDescriptor module) {
      Intrinsics.c(module, "module");
      tg1 type = module.k().Y();
      Intrinsics.b(type, "module.builtIns.stringType");
      return type;
   }

   @Override
   public String toString() {
      // (char)34 is the double-quote character, so the value abc prints as "abc".
      return (char)34 + (String)this.b() + (char)34;
   }
}
