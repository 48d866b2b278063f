/*
 * Draws a small badge holding a gender icon and, unless hidden, the age. The public GenderBadge
 * forwards to the internal genderBadge. genderBadge decides visibility from the age, an explicit
 * flag and a boolean setting read through SettingsReader. It then picks colour, shape, padding and
 * icon from the gender value.
 */
package app.admin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config2.SettingsReader
import com.zenretix.app.R

@Composable
internal fun genderBadge(
    modifier: Modifier = Modifier,
    age: Int = 18,
    gender: Int = 0,
    hideAge: Boolean = false,
    settingKey: String = "party_list"
) {
    // 年龄无效、调用方要求或配置开启时都不显示年龄
    val ageHidden = (age <= 0) || hideAge || 
        SettingsReader.getBoolean("party_ui.hide_age." + settingKey, false)
        
    // Gender 0 gets pink and any other value blue; without age the badge is a circle with 2dp
    // padding all round, with age a rounded rectangle with 4dp end padding to frame the number.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(
                if (gender == 0) Color(0xFFFF86B5) else Color(0xFF68B3FF),
                if (ageHidden) CircleShape else RoundedCornerShape(10.25f.dp)
            )
            .padding(
                top = 2.dp, 
                bottom = 2.dp, 
                end = if (ageHidden) 2.dp else 4.dp, 
                start = 2.dp
            )
    ) {
        // The icon uses the same gender test as the background, so 0 always pairs the girl icon
        // with pink.
        Image(
            painter = painterResource(
                if (gender == 0) R.mipmap.party_girl_icon_lite else R.mipmap.party_boy_icon_lite
            ),
            contentDescription = "",
            modifier = Modifier.size(10.dp)
        )
        if (!ageHidden) {
            Text(
                modifier = Modifier.padding(start = 2.dp),
                text = age.toString(),
                color = Color.White,
                fontSize = 9.sp
            )
        }
    }
}

/**
 * Never passes hideAge, so only the age and the setting can hide it; source "party_list" reads the
 * key "party_ui.hide_age.party_list".
 */
@Composable
fun GenderBadge(modifier: Modifier = Modifier, age: Int = 18, gender: Int = 0, source: String = "party_list") =
    genderBadge(modifier, age, gender, settingKey = source)
