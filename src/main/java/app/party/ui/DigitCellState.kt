package app.party.ui

/** State of one digit cell of the password entry: filled, taking the next digit, or still empty. */
enum class DigitCellState { ENTERED, INPUTTING, PENDING }
