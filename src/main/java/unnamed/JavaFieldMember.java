/*
 * Wraps a reflected Field as a member model. The enum-constant check reads straight from the
 * field, and getType converts the field's generic type through JavaType.FACTORY so that type
 * arguments are kept.
 */
package unnamed;

import java.lang.reflect.Type;

public final class JavaFieldMember extends JavaMember implements JavaFieldModel {

	public final java.lang.reflect.Field member;

	public JavaFieldMember(java.lang.reflect.Field member) {
		super();
		Intrinsics.c(member,"member" );
		this.member = member;
	}

	@Override
	public boolean isEnumConstant() {
		return getMember().isEnumConstant();
	}

	@Override
	public java.lang.reflect.Field getMember() {
		return member;
	}

	@Override
	public JavaType getType() {
		JavaType.TypeFactory factory=JavaType.FACTORY;
		Type type = getMember().getGenericType();

		Intrinsics.b(type, "member.genericType");
		return factory.create(type);
	}

	@Override
	public boolean isSyntheticMember() {
		// Returns false for every field, whatever Field.isSynthetic reports.
		return false;
	}



}
