// What the data binding compiler generates for an app whose binding adapters are all static: the
// component a binding may be given (DataBindingUtil keeps one as its default); it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
