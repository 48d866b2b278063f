package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewbinding.ViewBinding
import app.ui.binding.PartyMusicListBinding
import com.zenretix.app.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** N5's "2P" house video, D31's device music and D26's floating banners (no other test opens them): their layouts hold every view their bindings look up, of the declared types. */
@RunWith(AndroidJUnit4::class)
class BindingLayoutsTest {
    @Test
    fun bindingsFindEveryViewOfItsType() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(ContextThemeWrapper(activity, R.style.Theme_Zenretix))
        val parent = FrameLayout(activity)
        // a view of another type than the binding's fails here with a ClassCastException
        val bindings = listOf<() -> ViewBinding>(
            { PlayerBinding.inflate(inflater, parent, false) },
            { PartyMusicListBinding.inflate(inflater) },
            { PartyGiftFloatingBinding.bind(inflater.inflate(R.layout.floating_screen_view, null, false)) },
        )
        for (inflate in bindings) inflate().let { assertViews(it, it.javaClass.simpleName) }
    }

    // a missing id leaves its field null; nested bindings and the view holders beside them are looked into too
    private fun assertViews(holder: Any, path: String) {
        for (field in holder.javaClass.fields) {
            val value = field.get(holder)
            if (View::class.java.isAssignableFrom(field.type)) assertNotNull("$path.${field.name}", value)
            else if (value != null && (value is ViewBinding || field.type.packageName == "app.binding")) assertViews(value, "$path.${field.name}")
        }
    }
}
