/*
 * Shows a settings screen listing a user's devices, built entirely from a passed-in state and
 * forwarding every user action to an actions object. DeviceManagementScreen chooses the body from
 * the state: a scrollable list when loaded, a centered spinner while loading. Content stacks a
 * header and one DeviceCard per device. Each card shows the device name, an optional "last used
 * by" line, and a delete button that asks the actions object to open a delete dialog. The screen
 * holds no state of its own and only reads state and forwards clicks.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import net.zenvatra.novaplus.base.screens.compose.components.AppBars
import net.zenvatra.novaplus.base.screens.compose.components.Progress as PrimaryProgress
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.model.Device

@Suppress("FunctionName")
@Composable
fun DeviceManagementScreen(
    state: DeviceManagementState,
    actions: DeviceManagementActions,
) {
    // Colors are read once here so the scaffold background follows the current theme.
    val colors = NovaTheme.colors
    // The scaffold's inner padding is applied first so the body clears the top bar, and then a
    // fixed 16dp inset is added on every side.
    Scaffold(
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(16.dp)
            ) {
                // A loaded state shows the list and loading shows a spinner. Any other state
                // leaves the padded box empty, while the top bar still offers back navigation.
                when (state) {
                    is DeviceManagementState.Loaded -> Content(
                        devices = state.devices,
                        actions = actions,
                        modifier = Modifier.fillMaxSize(),
                    )

                    // Modifier.align is available here only because this call sits inside the Box
                    // scope.
                    DeviceManagementState.Loading -> PrimaryProgress.Primary(
                        modifier = Modifier.align(Alignment.Center)
                    )

                    else -> {}
                }
            }
        },
        topBar = {
            AppBars.Top(
                text = stringResource(R.string.profile_device_management),
                onNavigateBack = actions::onBackPressed
            )
        },
        backgroundColor = colors.background,
    )
}

@Composable
@Suppress("FunctionName")
private fun Content(
    devices: List<Device>,
    actions: DeviceManagementActions,
    modifier: Modifier = Modifier,
) {
    // The vertical content padding adds to the Box's 16dp inset, so the header starts 32dp below
    // the top bar. Items are separated by 16dp.
    LazyColumn(
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
    ) {
        // The header is the first lazy item, so it scrolls away with the cards instead of staying
        // pinned.
        item { DevicesListHeader(modifier = Modifier.fillMaxWidth()) }
        // Keying by device id keeps each row's composition tied to its device when the list
        // changes. Lazy list keys must be unique, so two devices with the same id would fail.
        items(devices, key = { it.id }) { device ->
            DeviceCard(device = device, onDeleteClick = { actions.showDeleteDeviceDialog(device) })
        }
    }
}

@Composable
@Suppress("FunctionName")
private fun DeviceCard(
    device: Device,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = NovaTheme.colors
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.surface, shape = RoundedCornerShape(8.dp))
    ) {
        // Weight 1f gives the text column all the width the delete button leaves. When there is no
        // button, it fills the whole row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            DeviceTitleLine(device = device)
            // When lastUser is null, the second line is left out and the card shows only the
            // title.
            device.lastUser?.let { DeviceLastUsedLine(lastUser = it) }
        }
        // The delete button is offered only for devices other than the current one, so this screen
        // never starts removal of the device in use.
        if (!device.isCurrent) {
            IconButton(onClick = onDeleteClick) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = stringResource(R.string.device_management_remove))
            }
        }
    }
}

@Composable
@Suppress("FunctionName")
private fun DeviceTitleLine(
    device: Device,
) {
    val typography = NovaTheme.typography
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(device.name, style = typography.heading.medium.copy(fontWeight = FontWeight.Bold))
        // The "this device" caption appears beside the name for the current device only. It
        // mirrors the check that hides the delete button.
        if (device.isCurrent) {
            Text(
                stringResource(R.string.settings_this_device),
                style = typography.caption.regular
            )
        }
    }
}

@Composable
@Suppress("FunctionName")
private fun DeviceLastUsedLine(
    lastUser: Device.LastUser,
) {
    val typography = NovaTheme.typography
    val colors = NovaTheme.colors

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(R.string.device_management_last_used_by),
            style = typography.caption.info
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Coil loads the avatar asynchronously from the URL. The content description is null
        // because the user's name follows as text.
        Image(
            painter = rememberAsyncImagePainter(model = lastUser.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clip(RoundedCornerShape(4.dp))
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            lastUser.name,
            style = typography.caption.regular.copy(color = colors.secondary),
        )
    }
}

@Composable
@Suppress("FunctionName")
private fun DevicesListHeader(
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(R.string.settings_devices_title),
            style = NovaTheme.typography.heading.medium
        )
        Text(
            stringResource(R.string.settings_devices_subtitle),
            style = NovaTheme.typography.caption.info
        )
    }
}
