/*
 * Renders a carousel chat entry as a horizontal pager of cards, one per title item, with a row of
 * tappable indicator dots underneath. CarouselEntry reads the selected option id from the reply
 * message, opens the pager on the page holding that option, and passes each page's item, its
 * matched image and the message to CarouselCardItem. CarouselCardItem splits the card into
 * CarouselImage above and CarouselTextColumn below. One PagerState is shared: the pager scrolls
 * it, and the dots both read its current page and, through a coroutine scope remembered in
 * CarouselEntry, animate it to a tapped page. A non-null message disables every card's button, so
 * a choice can only be made while no reply exists.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMIDimens.Padding
import com.salesforce.android.smi.ui.internal.theme.SMIDimens.Radius
import com.salesforce.android.smi.ui.internal.theme.SMIDimens.Size
import com.salesforce.android.smi.ui.internal.theme.SMIDimens.Stroke
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

import kotlin.math.absoluteValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws one page of the carousel as an elevated card, outlined in the branding highlight colour
 * when the reply message selected one of this item's options. The modifier passed to the children
 * is the caller's own, not the sized and bordered one built here.
 */
@Composable
private fun CarouselCardItem(
    imageCornerRadius: Dp,
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    interactions: TitleItem.TitleItemWithInteractions,
    onSelection: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    message: Message?,
) {
    // Only the first selected option of the reply counts. A null message, or content of any other
    // format, leaves the id null.
    val selectedItemId = (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)
        ?.selectedOptions?.firstOrNull()?.optionId
    // The card counts as selected if any of its interaction items carries the id, not only the
    // first one, which is the only item shown as a button.
    val isSelected = interactions.interactionItems.any { it.optionId == selectedItemId }
    // Unselected cards keep the same border modifier, with zero width and a transparent colour, so
    // the modifier chain is identical in both states.
    val outlinerWidth = if (isSelected) Stroke.dp3 else SMIDimens.zero
    val outlineColor = if (isSelected) MaterialTheme.branding.carousel.carouselSelectedHighlight else Color.Transparent
    // Padding comes before border in the chain, so the outline is drawn inside the padded area and
    // follows the card's rounded shape rather than the outer fixed bounds.
    val decoratedModifier = Modifier
        .width(Size.dp240)
        .height(Size.dp350)
        .padding(Padding.dp8)
        .border(outlinerWidth, outlineColor, RoundedCornerShape(imageCornerRadius))

    ElevatedCard(
        modifier = decoratedModifier,
        shape = RoundedCornerShape(imageCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.branding.carousel.carouselBackground,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = SMIDimens.Elevation.default,
        ),
    ) {
        // The image and the text column are stacked in the card's column layout. The image claims
        // a fraction of the height and the text column fills the rest.
        CarouselImage(
            modifier,
            asset,
            isSelected,
        )
        CarouselTextColumn(
            interactions,
            modifier,
            onSelection,
            message,
        )
    }
}

/**
 * Carousel entry that consists of various vertical cards, one for each item of the carousel.
 *
 * Each item has its [TitleItem] interactions and it might have a corresponding image ([ChoicesFormat.CarouselFormat] has all the images).
 *
 * @param modifier The modifier of this Carousel entry.
 * @param carousel The carousel item that needs to be rendered.
 * @param message The reply holding the selected option, if any.
 * @param onSelection The triggered selection event.
 * @param dotsActiveColor The *active* dots of the page indicator.
 * @param dotsInActiveColor The *in-active* dots of the page indicator.
 * @param dotsSize The size of each dot of the page indicator.
 */
@Composable
fun CarouselEntry(
    modifier: Modifier = Modifier,
    carousel: ChoicesFormat.CarouselFormat,
    message: Message?,
    onSelection: (item: OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    dotsActiveColor: Color = MaterialTheme.branding.carousel.carouselProgressIndicatorActive,
    dotsInActiveColor: Color = MaterialTheme.branding.carousel.carouselProgressIndicatorInActive,
    dotsSize: Dp = 11.dp,
) {
    val items = carousel.items
    val selectedItemId = (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)
        ?.selectedOptions?.firstOrNull()?.optionId
    val coroutineScope = rememberCoroutineScope()
    // Picks the page whose item holds the selected option. indexOfFirst returns -1 when nothing
    // matches; takeIf turns that into null, and it falls back to page 0. For example, a reply
    // selecting an option of the third item opens the pager at page 2, while no reply, or an
    // unknown id, opens page 0.
    val initialPage = selectedItemId
        ?.let { selectedId ->
            items.indexOfFirst { item ->
                item.interactionItems.any { interactionItem -> interactionItem.optionId == selectedId }
            }.takeIf { it >= 0 }
        } ?: 0
    // The page count lambda reads items.size, so the pager's pages and the dots below always cover
    // the same list.
    val pagerState = rememberPagerState(
        pageCount = {
            items.size
        },
        initialPage = initialPage,
    )

    Column(
        modifier = Modifier.width(Size.dp256),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The assertive live region lets accessibility services announce the new page content
            // after a swipe. The traversal group keeps each page's elements read together.
            HorizontalPager(
                state = pagerState,
                modifier = modifier
                    .weight(1f)
                    .semantics {
                        liveRegion = LiveRegionMode.Assertive
                        isTraversalGroup = true
                    },
            ) { page ->
                // transitions
                val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                val scale = 0.75F + (1F - pageOffset) * 0.25F
                // The same value drives both scale and alpha. coerceIn clamps alpha to 0 once the
                // offset passes 4 and the scale turns negative.
                Box(
                    modifier = modifier
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                        }
                        .alpha(scale.coerceIn(0F, 1F))
                        .clip(RoundedCornerShape(Radius.dp16)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The image is looked up for each page by the title item's image id and may be
                    // null, in which case CarouselImage shows the placeholder icon.
                    CarouselCardItem(
                        Radius.dp16,
                        modifier,
                        carousel.findImageByInteractionItem(items[page]),
                        items[page],
                        onSelection,
                        message,
                    )
                }
            }
        }

        // The dots take the same pagerState and the composition-scoped coroutine scope, so a tap
        // scrolls this pager.
        IndicatorDots(
            modifier,
            items,
            pagerState,
            dotsActiveColor,
            dotsInActiveColor,
            dotsSize,
            coroutineScope,
        )
    }
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun CarouselEntryPreview() = SMITheme {
}

@Composable
@Preview
@ExcludeFromJacocoGeneratedReport
private fun CarouselEntryShortPreview() = SMITheme {
}

/**
 * Fills the top 60% of the card's height with the item's image, or with a placeholder icon when
 * there is no asset or the asset has no file.
 */
@Composable
private fun CarouselImage(
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    isSelected: Boolean,
) {
    Box(
        modifier = modifier
            .background(MaterialTheme.branding.carousel.carouselImageBackground)
            .fillMaxHeight(0.6f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        val file = asset?.file
        if (file != null) {
            // A selected card's image drops to 0.2 alpha, while the check icon drawn after it
            // stays at full strength. Crop fills the box's width, trimming overflow.
            AsyncImage(
                file,
                contentDescription = stringResource(id = R.string.smi_carousel_image_accessibility),
                modifier = modifier.fillMaxWidth(),
                alpha = if (isSelected) 0.2f else 1f,
                contentScale = ContentScale.Crop,
            )
        } else {
            Icon(
                painter = MaterialTheme.icons.placeholderImage,
                contentDescription = stringResource(id = R.string.smi_carousel_image_placeholder_accessibility),
                modifier = Modifier.size(SMIDimens.Icon.dp72),
                tint = MaterialTheme.branding.carousel.carouselButtonTextDisabled.tintable(MaterialTheme.icons.placeholderImage),
            )
        }
        // Drawn after the image in the same Box, so the check sits on top, centred by the Box's
        // contentAlignment.
        if (isSelected) {
            Icon(
                painter = MaterialTheme.icons.check,
                contentDescription = stringResource(id = R.string.smi_carousel_selected_icon_accessibility),
                modifier = Modifier
                    .size(SMIDimens.Icon.dp32)
                    .background(
                        MaterialTheme.branding.carousel.carouselSelectedIconBackground,
                        CircleShape,
                    )
                    .padding(Padding.dp4),
                tint = MaterialTheme.branding.carousel.carouselSelectedIconForeground.tintable(MaterialTheme.icons.check),
            )
        }
    }
}

/**
 * Lays out the title and subtitle in a weighted inner column, centred in the space left over. The
 * action button is pinned to the bottom by the outer Bottom arrangement.
 */
@Composable
private fun CarouselTextColumn(
    interactions: TitleItem.TitleItemWithInteractions,
    modifier: Modifier,
    onSelection: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    message: Message?,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = Padding.dp8,
                end = Padding.dp8,
                top = Padding.dp8,
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) makes this column take all height not used by the button, so the text stays
        // centred between the image and the button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is cut to one line with an ellipsis. The subtitle below is allowed three
            // lines and is omitted entirely when null.
            Text(
                interactions.titleItem.title,
                modifier = modifier.padding(bottom = Padding.dp2),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )

            interactions.titleItem.subTitle?.let { subtitle ->
                Text(
                    subtitle,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Only the first interaction item becomes a button, and an item with no interaction items
        // shows none. Once any reply message exists, the button is disabled and its text switches
        // to the disabled colour, so a choice cannot be sent twice.
        interactions.interactionItems.firstOrNull()?.let { interactionItem ->
            TextButton(
                enabled = message == null,
                onClick = { onSelection(interactionItem) },
                modifier = modifier,
            ) {
                Text(
                    interactionItem.titleItem.title,
                    color = if (message != null) MaterialTheme.branding.carousel.carouselButtonTextDisabled else MaterialTheme.branding.carousel.carouselButtonText,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Draws one dot per carousel item, coloured active for the pager's current page and inactive
 * otherwise. Tapping a dot animates the pager to that dot's page.
 */
@Composable
private fun IndicatorDots(
    modifier: Modifier,
    list: List<TitleItem.TitleItemWithInteractions>,
    pagerState: PagerState,
    dotsActiveColor: Color,
    dotsInActiveColor: Color,
    dotsSize: Dp,
    coroutineScope: CoroutineScope,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The dot index equals the page index, since both come from the same item list.
        repeat(list.size) { iteration ->
            val color = if (pagerState.currentPage == iteration) {
                dotsActiveColor
            } else {
                dotsInActiveColor
            }
            // Padding comes before clip and size, so the spacing stays outside the circle. Clip
            // comes before background, so the fill and the tap ripple are circular.
            Box(
                modifier = modifier
                    .padding(Padding.dp2)
                    .clip(CircleShape)
                    .size(dotsSize)
                    .background(color)
                    .clickable {
                        // animateScrollToPage is a suspending call, so it must run in a coroutine.
                        // The scope comes from the caller's rememberCoroutineScope and is
                        // cancelled when the entry leaves composition.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(iteration)
                        }
                    },
            )
        }
    }
}

/**
 * The carousel image a card shows: the one whose id the card's title item names.
 */
internal fun ChoicesFormat.CarouselFormat.findImageByInteractionItem(
    item: TitleItem.TitleItemWithInteractions,
): FileAsset.ImageAsset? = images.firstOrNull { it.id == item.titleItem.imageId }
