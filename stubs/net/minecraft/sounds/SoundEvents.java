// Stand-in for Minecraft's vanilla sound list.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12542_ = new SoundEvent(); // a vanilla sound
    public static final SoundEvent f_11917_ = new SoundEvent(); // a vanilla sound
}
