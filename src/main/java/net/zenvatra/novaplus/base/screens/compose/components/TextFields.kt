/*
 * Provides two themed Compose text fields. Primary wraps Material's OutlinedTextField: remembered
 * focus state picks the label and placeholder style and animates the background, a rounded 1dp
 * border takes the error colour, and an optional assistive line sits underneath. Password
 * delegates to Primary with singleLine forced on, passing its own trailing toggle button that
 * flips remembered reveal state between masked and plain text. Because Primary prefers
 * customEndIcon over its error icon, the password field never shows the error icon, though the
 * border and assistive text still turn red.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object TextFields {

	@Composable
	fun Primary(
		text: String,
		onValueChange: (String) -> Unit,
		modifier: Modifier = Modifier,
		singleLine: Boolean = false,
		label: String? = null,
		placeholder: String? = null,
		assistiveText: String? = null,
		isError: Boolean = false,
		readOnly: Boolean = false,
		customEndIcon: (@Composable () -> Unit)? = null,
		enabled: Boolean = true,
		keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
		keyboardActions: KeyboardActions = KeyboardActions.Default,
		visualTransformation: VisualTransformation = VisualTransformation.None
	) {
		// Remembered per call site and written only by the onFocusChanged modifier below; both the
		// text style and the background colour read it.
		val isFocused = remember { mutableStateOf(false) }
		// Applies only to the label and placeholder text colours; for example, enabled = false
		// turns a label colour with alpha 1 into alpha 0.5.
		val opacity = if (enabled) 1f else 0.5f

		// The focused style is used only while the field is unfocused and its text is blank, so "
		// " unfocused gets it, but focusing or typing a character switches to the medium style.
		val textStyle = if (!isFocused.value && text.isBlank()) NovaTheme.typography.body.focused else NovaTheme.typography.body.medium
		// The colors below set the Material focused and error outlines to Unspecified, so this
		// outer border is what carries the error colour.
		val borderColor = if (isError) NovaTheme.colors.error else Color.Unspecified
		// Animates between the two theme colours whenever focus flips, rather than switching
		// instantly.
		val backgroundColor by animateColorAsState(
			targetValue = if (isFocused.value) NovaTheme.colors.focused.background else NovaTheme.colors.background
		)
		Column(modifier = modifier) {
			OutlinedTextField(
				value = text,
				onValueChange = onValueChange,
				modifier = Modifier.border(1.dp, borderColor, RoundedCornerShape(8.dp))
					.onFocusChanged { isFocused.value = it.isFocused }
					.fillMaxWidth(),
				enabled = enabled,
				readOnly = readOnly,
				label = label?.let { { Text(text = it, style = textStyle.copy(color = textStyle.color.copy(alpha = opacity))) } },
				placeholder = placeholder?.let { { Text(text = it, style = textStyle.copy(color = textStyle.color.copy(alpha = opacity))) } },
				trailingIcon = {
					if (customEndIcon != null) {
						// A custom icon wins even when isError is true, so the error icon is
						// dropped in that case.
						customEndIcon()
					} else if (isError) {
						Icon(painter = painterResource(R.drawable.ic_error), contentDescription = null, tint = NovaTheme.colors.error)
					}
				},
				isError = isError,
				visualTransformation = visualTransformation,
				keyboardOptions = keyboardOptions,
				keyboardActions = keyboardActions,
				singleLine = singleLine,
				shape = RoundedCornerShape(8.dp),
				colors = TextFieldDefaults.outlinedTextFieldColors(
					cursorColor = NovaTheme.colors.iconTint,
					textColor = NovaTheme.colors.iconTint,
					backgroundColor = backgroundColor,
					focusedBorderColor = Color.Unspecified,
					errorBorderColor = Color.Unspecified
				)
			)
			// Visibility depends on null, not blank, so an empty string still reserves the row;
			// orEmpty below only supplies the non-null String that Text needs.
			AnimatedVisibility(visible = assistiveText != null) {
				Text(
					text = assistiveText.orEmpty(),
					modifier = Modifier.padding(horizontal = 16.dp),
					color = if (isError) NovaTheme.colors.error else NovaTheme.colors.helper,
					style = NovaTheme.typography.body.assistive
				)
			}
		}
	}

	@Composable
	fun Password(
		text: String,
		onValueChange: (String) -> Unit,
		modifier: Modifier = Modifier,
		label: String? = null,
		placeholder: String? = null,
		assistiveText: String? = null,
		enabled: Boolean = true,
		isError: Boolean = false,
		keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
		keyboardActions: KeyboardActions = KeyboardActions.Default
	) {
		// Starts false, so the password is masked until the button is pressed; the flag is lost if
		// this composable leaves composition.
		val passwordRevealed = remember { mutableStateOf(false) }
		val visualTransformation = if (passwordRevealed.value) VisualTransformation.None else PasswordVisualTransformation()
		// Forces readOnly off and singleLine on, so callers cannot make a multi-line or read-only
		// password field.
		Primary(
			text = text, onValueChange = onValueChange,
			modifier = modifier,
			singleLine = true,
			label = label,
			placeholder = placeholder,
			assistiveText = assistiveText,
			isError = isError,
			readOnly = false,
			customEndIcon = {
				val image = if (passwordRevealed.value) Icons.Default.Visibility else Icons.Default.VisibilityOff
				IconButton(onClick = { passwordRevealed.value = !passwordRevealed.value }) {
					// The eye icon shows Visibility while revealed and VisibilityOff while masked;
					// it has no content description.
					Icon(imageVector = image, contentDescription = null, tint = NovaTheme.colors.iconTint)
				}
			},
			enabled = enabled,
			keyboardOptions = keyboardOptions,
			keyboardActions = keyboardActions,
			visualTransformation = visualTransformation
		)
	}
}
