package app.party.ui

class ChatFragmentSetter(
    private val chatFragment: LimitTipDialogFragment
) : (fy.h0_2) -> Unit {
    /**
     * Each call replaces the fragment's tipJob with the value given.
     */
    override fun invoke(value: fy.h0_2) {
        chatFragment.tipJob = value
    }
}
