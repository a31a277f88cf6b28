/*
 * Holds Android view ids in static final ints, copied from the generated R.id class once, when
 * ViewIds is first initialized.
 */
package com.bratatia.ninjabees;

/**
 * Resource IDs.
 */
public final class ViewIds {

	/**
	 * View ids of the registration dialog and the level-properties dialog, set once in the static block.
	 */
	public final static int messageText, captionText, userNameInput, errorContainer, errorText, cancelButton, okButton;
	/**
	 * The one-letter fields take the prop_ ids. Most settings come as a value id and a bar id.
	 */
	public final static int h, g, H, q, E, n, C, l, D, m, L, u, M, v, I, r, J, s, K, t, N, w, F, o, f, B, k, A, j, G, p, c, e;
	static {
		// Each final static must be assigned exactly once in this block, or the class does not
		// compile.
		messageText = R.id.registration_message;
		captionText = R.id.registration_caption;
		userNameInput = R.id.registration_user_name;
		errorContainer = R.id.registration_error_container;
		errorText = R.id.registration_error;
		cancelButton = R.id.registration_cancel;
		okButton = R.id.registration_ok;
		// h, g, f, c and e are the five one-letter fields that are not part of a value and bar
		// pair.
		h = R.id.prop_name;
		g = R.id.prop_description;
		H = R.id.prop_width_value;
		q = R.id.prop_width_bar;
		E = R.id.prop_bomb_strength_value;
		n = R.id.prop_bomb_strength_bar;
		C = R.id.prop_bomb_distance_value;
		l = R.id.prop_bomb_distance_bar;
		D = R.id.prop_bomb_sensitivity_value;
		m = R.id.prop_bomb_sensitivity_bar;
		L = R.id.prop_impact_value;
		u = R.id.prop_impact_bar;
		M = R.id.prop_launch_value;
		v = R.id.prop_launch_bar;
		I = R.id.prop_density_value;
		r = R.id.prop_density_bar;
		J = R.id.prop_elasticity_value;
		s = R.id.prop_elasticity_bar;
		K = R.id.prop_friction_value;
		t = R.id.prop_friction_bar;
		N = R.id.prop_wind_value;
		w = R.id.prop_wind_bar;
		F = R.id.prop_enemy_sensitivity_value;
		o = R.id.prop_enemy_sensitivity_bar;
		f = R.id.prop_enemy_die_on_touch;
		B = R.id.prop_block_strength_value;
		k = R.id.prop_block_strength_bar;
		A = R.id.prop_balloon_lift_value;
		j = R.id.prop_balloon_lift_bar;
		G = R.id.prop_indicator_value;
		p = R.id.prop_indicator_bar;
		c = R.id.prop_defaults;
		e = R.id.prop_revert;
	}
}
