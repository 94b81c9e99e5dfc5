package unnamed

/** The text of an input field as it is to be used: without the blanks around it. */
fun formatInput(s: CharSequence): String = s.toString().trim()
