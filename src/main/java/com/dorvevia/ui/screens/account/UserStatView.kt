/*
 * Renders a weekly play-time screen from one UserPlayTimeStats: a rounded card with a seven-column
 * chart of daily totals and a total/average summary, then a lazy list of played books.
 * UserStatView builds the chart model from the totals and wraps the Vico Chart in
 * ChartStyleProvider, which restyles the axes and columns of the ambient chart style. Two
 * top-level formatters turn column indices into day names and vertical values into short hour
 * strings through PlayTime. Every average shown here is a weekly total divided by seven.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.dorvevia.networking.data.BookPlayTimeData
import com.dorvevia.networking.data.UserPlayTimeStats
import com.dorvevia.networking.data.datatypes.FormatType
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.theme.Gray700
import com.cydevan.R
import com.patrykandpatrick.vico.compose.axis.horizontal.bottomAxis
import com.patrykandpatrick.vico.compose.axis.vertical.startAxis
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.column.columnChart
import com.patrykandpatrick.vico.compose.component.lineComponent
import com.patrykandpatrick.vico.compose.style.LocalChartStyle
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.axis.vertical.VerticalAxis
import com.patrykandpatrick.vico.core.entry.entryModelOf
import com.soywiz.klock.DateTime
import com.soywiz.klock.DayOfWeek

/**
 * Computed once, when this file's top-level values are initialised, and not on each composition;
 * the order runs from six days ago to today.
 */
private val labels = getLast7DayShortNames()
/**
 * The bottom axis passes each column's x position, which entryModelOf sets to the entry's index,
 * so 0 shows the day six days ago and 6 shows today; a totals list longer than seven would index
 * past the labels.
 */
private val axisValueFormatter =
    AxisValueFormatter<AxisPosition.Horizontal.Bottom> { value, _ ->
        labels[value.toInt()]
    }

/**
 * Vertical axis values are read as PlayTime amounts in the same unit as the daily totals.
 */
private val verticalAxisFormatter =
    AxisValueFormatter<AxisPosition.Vertical.Start> { value, _ ->
        PlayTime(value.toDouble()).format(FormatType.HOUR_SHORT_FORM)
    }

@Composable
@Preview
fun UserStatsPreview() {
    DownpourTheme {
        // The offset list only fixes the count at seven; each total is a random value from 1 to
        // 7200, so every preview render draws different bars.
        val totals = listOf(-4, -3, -2, -1, 0, 1, 2).map { (1..7200).random().toDouble() }
        // The weekly total is the sum of the daily values, which keeps the summary consistent with
        // the bars; each book gets its index as a distinct id and reuses the same daily totals.
        val previewData = UserPlayTimeStats(
            totals = totals,
            totalPlayTimeThisWeek = totals.sum(),
            recentlyPlayedBooks = listOf(
                "The Return of the King" to 453866.0,
                "The Two Towers" to 462867.0,
                "The Grey Mouser" to 506010.0,
                "The Fellowship of the Ring" to 456958.0,
                "Stormlight Archive: Way of Kings" to 469621.0,
                "The Throne of Glass" to 486266.0
            ).mapIndexed { i, (title, playTime) ->
                BookPlayTimeData("$i", playTime, totals, "", "", title)
            }
        )
        UserStatView(previewData)
    }
}


/**
 * @return - A list of seven values, each value represents the short day name of the past seven days
 */
fun getLast7DayShortNames(): List<String> {
    // Only the weekday of the current local date-time is used.
    val tz = DateTime.nowLocal()
    val weeks = DayOfWeek.entries.toTypedArray()
    val dayNames = buildList {
        (0 until 7).forEach {
            // Steps back one day per iteration; adding 7 keeps the value non-negative before the
            // modulo, e.g. weekday index 2 with it = 3 gives (2 - 3 + 7) % 7 = 6.
            val index = (tz.dayOfWeek.index0 - it + 7) % 7
            add(weeks[index].localShortName)
        }
    }
    // The list is built with today first; reversing puts today last, matching the chart's
    // left-to-right order.
    return dayNames.reversed()
}

/**
 * Main view for the user stat view, presents the data in [userBookPlayTimeStats]
 *
 * @param userBookPlayTimeStats - [UserPlayTimeStats] represents stat data as well as books for a user
 */
@Composable
fun UserStatView(userBookPlayTimeStats: UserPlayTimeStats) {
    // One column per daily total, in list order.
    val model = entryModelOf(*userBookPlayTimeStats.totals.toTypedArray())
    // The outer background follows the system dark-mode setting, not the app theme.
    val viewBackgroundForUserStats = if (isSystemInDarkTheme()) {
        Gray700
    } else {
        Color.White
    }
    Column(
        modifier = Modifier
            .background(viewBackgroundForUserStats)
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp, top = 20.dp)
    ) {
        // The chart card takes 55% of the screen height; inside it, the chart takes 80% of the
        // height that is left after the header.
        Column(
            Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(DownpourTheme.colors.uiBackground)
                .fillMaxHeight(0.55f)
                .fillMaxWidth()
                .padding(top = 6.dp)
        ) {
            UserStatHeader(title = "Play Time This Week", modifier = Modifier.padding(start = 8.dp, bottom = 10.dp))
            ChartStyleProvider {
                // The start axis shows at most two labels, drawn outside the plot area.
                Chart(
                    chart = columnChart(),
                    model = model,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.8f),
                    startAxis = startAxis(
                        valueFormatter = verticalAxisFormatter,
                        horizontalLabelPosition = VerticalAxis.HorizontalLabelPosition.Outside,
                        maxLabelCount = 2,
                    ),
                    bottomAxis = bottomAxis(valueFormatter = axisValueFormatter),
                )
            }
            // The summary reads totalPlayTimeThisWeek rather than summing the totals, so the
            // figures match the bars only when the data keeps the two consistent.
            BarChartPlayTimeSummary(totalPlayTime = userBookPlayTimeStats.totalPlayTimeThisWeek)
        }
        Spacer(Modifier.height(24.dp))
        // Only recentlyPlayedBooks is read from the stats passed here.
        BooksPlayedListSelection(statsData = userBookPlayTimeStats)
    }
}

/**
 * The average divides by a fixed seven days, whether or not each day had play; for example, a
 * total of 25200 is shown as a daily average of 3600, formatted in long hour-minute form.
 */
@Composable
fun BarChartPlayTimeSummary(totalPlayTime: Double) {
    val totalMinutes = PlayTime(totalPlayTime).format(FormatType.HOUR_MINUTE_LONG_FORM)
    val avgMinutes = PlayTime(totalPlayTime / 7).format(FormatType.HOUR_MINUTE_LONG_FORM)
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = "Total play time",
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(bottom = 3.dp)
            )
            Text(
                text = totalMinutes,
                color = DownpourTheme.colors.primary,
                style = MaterialTheme.typography.body1
            )
        }
        // Totals use the primary colour and averages use secondaryButtonBackground, the same
        // pairing used in the book rows.
        Column (horizontalAlignment = Alignment.End) {
            Text(text = "Average play time",
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(bottom = 3.dp)
            )
            Text(text = avgMinutes,
                color = DownpourTheme.colors.secondaryButtonBackground,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * The list card fills the remaining height under the chart card; LazyColumn composes only the rows
 * that are visible.
 */
@Composable
fun BooksPlayedListSelection(statsData: UserPlayTimeStats) {
    Column(
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(6.dp))
            .background(DownpourTheme.colors.uiBackground)
            .padding(horizontal = 8.dp, vertical = 8.dp)
    ) {
        UserStatHeader(title = "Books Played")
        LazyColumn() {
            items(statsData.recentlyPlayedBooks) { book ->
                // Row for one played book followed by a faint divider
                UserStatPlayTimeBookListItem(book = book)
                // A divider follows every row, including the last one.
                Divider(
                    modifier = Modifier
                        .height(0.75.dp)
                        .padding(start = 8.dp,end = 8.dp),
                    color = DownpourTheme.colors.iconSecondary.copy(alpha = 0.20f)
                )
            }
        }
    }
}

/**
 * The image loader comes from the composition, so callers can supply their own; the painter
 * crossfades for 200 ms once the image loads.
 */
@Composable
fun UserStatBookImage(imageUrl: String) {
    val imageLoader = LocalImageLoader.current
    Image(
        painter = rememberImagePainter(data = imageUrl, imageLoader = imageLoader) {
            crossfade(200)
        },
        contentDescription = "Book Image",
        modifier = Modifier
            .size(60.dp)
            .padding(top = 8.dp)
            .aspectRatio(1f, false),
    )
}

/**
 * Shows only the title and two fixed labels; the matching values are drawn beside them by
 * UserStatBookPlayTimeData, and the 70% width leaves room for that column.
 */
@Composable
fun UserStatBookInfo(bookTitle: String) {
    Column(
        Modifier
            .fillMaxWidth(0.7f)
            .padding(start = 14.dp, end = 8.dp)
    ) {
        Text(
            text = bookTitle,
            color = DownpourTheme.colors.textPrimary,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = "Avg Time Per Day",
            modifier = Modifier.padding(top = 8.dp),
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.subtitle2
        )
        Text(
            text = "Total Playtime This Week",
            modifier = Modifier.padding(top = 8.dp),
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Both values use short hour-minute form; the average is the book's total divided by seven, so
 * 7200 becomes 1028.57 before formatting.
 */
@Composable
fun UserStatBookPlayTimeData(totalPlayTimeForBook: Double) {
    val avgMinutesPlayTimeData = PlayTime(totalPlayTimeForBook / 7).format(FormatType.HOUR_MINUTE_SHORT_FORM)
    val totalMinutesPlayTimeData = PlayTime(totalPlayTimeForBook).format(FormatType.HOUR_MINUTE_SHORT_FORM)
    Column(
        Modifier.padding(start = 6.dp, end = 6.dp)
    ) {
        // The larger top padding skips past the one-line title so this value sits level with the
        // "Avg Time Per Day" label.
        Text(
            text = avgMinutesPlayTimeData,
            Modifier.padding(top = 24.dp),
            color = DownpourTheme.colors.secondaryButtonBackground,
            style = MaterialTheme.typography.subtitle2
        )
        Text(
            text = totalMinutesPlayTimeData,
            modifier = Modifier.padding(top = 8.dp),
            color = DownpourTheme.colors.primary,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Lays out image, title and labels, a thin vertical divider, then the values, all aligned to the
 * top.
 */
@Composable
fun UserStatPlayTimeBookListItem(book: BookPlayTimeData) {
    Row(
        Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        UserStatBookImage(imageUrl = book.imageUrl)
        UserStatBookInfo(bookTitle = book.title)
        Divider(
            Modifier
                .fillMaxHeight()
                .width(0.75.dp)
                .padding(start = 8.dp, end = 8.dp),
            color = DownpourTheme.colors.iconSecondary
        )
        UserStatBookPlayTimeData(totalPlayTimeForBook = book.totalPlayTime)
    }
}

/**
 * Shared heading style; callers add their own spacing through the modifier.
 */
@Composable
fun UserStatHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        color = DownpourTheme.colors.textPrimary,
        style = MaterialTheme.typography.h5,
        modifier = modifier
    )
}

/**
 * Takes the chart style already in the composition, replaces its axis colours and font and its
 * column components, and provides the result only to content.
 */
@Composable
private fun ChartStyleProvider(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val origin = LocalChartStyle.current
    val originAxis = origin.axis
    val newAxis = with(originAxis) {
        // Label, line and guideline colours come from the app theme, and the guidelines are faded
        // to 12% alpha; the non-null assertion throws if the font resource cannot be loaded.
        copy(
            //-- labels
            axisLabelColor = DownpourTheme.colors.textSecondary,
            axisLabelTypeface = ResourcesCompat.getFont(context, R.font.mute_regular)!!,
            //-- line
            axisLineColor = DownpourTheme.colors.textSecondary,
            //-- grid
            axisGuidelineColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.12f),
        )
    }
    val originColumnChart = origin.columnChart
    // Each original column keeps its shape, shader and margins but takes the primary colour and
    // 1.5 times its thickness, e.g. 8 dp becomes 12 dp.
    val newColumns = originColumnChart.columns.map {
        lineComponent(
            color = DownpourTheme.colors.primary,
            thickness = it.thicknessDp.dp * 1.5f,
            shape = it.shape,
            dynamicShader = it.dynamicShader,
            margins = it.margins,
        )
    }
    val newColumnChart = with(originColumnChart) {
        copy(
            columns = newColumns,
        )
    }
    val newChartStyle = origin.copy(axis = newAxis, columnChart = newColumnChart)
    // The restyled chart style applies only inside content; charts outside this provider keep the
    // original style.
    CompositionLocalProvider(LocalChartStyle provides newChartStyle, content = content)
}
