/*
 * Draws a shimmering skeleton of a home entry card from fixed theme sizes. It takes no data and
 * keeps no state, and the caller's modifier applies only to the outer Box. One rounded section
 * stacks three bands: a header row of a square, two text bars and a circle; a thin divider; and a
 * bottom row with a wide bar on the left and two bars stacked on the right. Each block clips
 * before calling shimmerEffect, so the shimmer follows its rounded or circular outline.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundSection
import proton.android.authenticator.shared.ui.domain.modifiers.shimmerEffect
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

@Composable
fun HomeEntryCardPlaceholder(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Clipping comes before backgroundSection so the background gets the rounded corners.
        // There is no bottom padding here: the bottom row's vertical padding gives the bottom gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(ThemeRadius.Medium))
                .backgroundSection(true)
                .padding(
                    start = ThemePadding.Medium,
                    end = ThemePadding.Medium,
                    top = ThemePadding.Medium
                ),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.Small)
            ) {
                // Square placeholder, ThemeSpacing.Large on each side, with slightly rounded
                // corners.
                Box(
                    modifier = Modifier
                        .size(ThemeSpacing.Large)
                        .clip(RoundedCornerShape(ThemeRadius.Small))
                        .shimmerEffect()
                )
                // With weight(1f), this column takes the width left after the two fixed Large
                // boxes, so its bars stretch between the square and the circle.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.ExtraSmall)
                ) {
                    // The end padding comes before height, so the bar stops
                    // ThemePadding.ExtraLarge short of the column's edge. This first bar is Medium
                    // tall and the second is Small, so they read as a title over a subtitle.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = ThemePadding.ExtraLarge)
                            .height(ThemeSpacing.Medium)
                            .clip(RoundedCornerShape(ThemeRadius.Small))
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = ThemePadding.ExtraLarge)
                            .height(ThemeSpacing.Small)
                            .clip(RoundedCornerShape(ThemeRadius.Small))
                            .shimmerEffect()
                    )
                }
                // Circular placeholder that closes the header row, the same size as the leading
                // square.
                Box(
                    modifier = Modifier
                        .size(ThemeSpacing.Large)
                        .clip(CircleShape)
                        .shimmerEffect()
                )
            }
            // Divider line whose height is half of ThemeSpacing.ExtraSmall. It has no clip, so its
            // ends stay square. Its top padding adds to the column's Small spacing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ThemePadding.Small)
                    .height(ThemeSpacing.ExtraSmall / 2)
                    .shimmerEffect()
            )
            Row(
                modifier = Modifier.padding(vertical = ThemePadding.Small),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The end padding comes after height and before clip, so it only narrows the
                // shimmering area. This leaves a gap before the right-hand column while the bar
                // keeps the Large height.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(ThemeSpacing.Large)
                        .padding(end = ThemePadding.ExtraLarge)
                        .clip(RoundedCornerShape(ThemeRadius.Small))
                        .shimmerEffect()
                )
                // With Alignment.End, the narrower Large-wide bar lines up on the right with the
                // ExtraLarge-wide bar below it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.ExtraSmall),
                    horizontalAlignment = Alignment.End
                ) {
                    Box(
                        modifier = Modifier
                            .width(ThemeSpacing.Large)
                            .height(ThemeSpacing.Medium)
                            .clip(RoundedCornerShape(ThemeRadius.Small))
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .width(ThemeSpacing.ExtraLarge)
                            .height(ThemeSpacing.Medium)
                            .clip(RoundedCornerShape(ThemeRadius.Small))
                            .shimmerEffect()
                    )
                }
            }
        }
    }
}
