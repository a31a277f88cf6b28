/*
 * Implements org.andengine.c.a.j for a PromoDialogScene. Its two-argument a runs the stored
 * Runnable unless it is null, and its one-argument a does nothing.
 */
package com.bratatia.ninjabees;

final class CompletionCallback implements org.andengine.c.a.j
{

    final PromoDialogScene owner;
    private final Runnable onFinish;

    CompletionCallback(PromoDialogScene promoDialogScene, Runnable completionCallback)
    {
        owner = promoDialogScene;
        onFinish = completionCallback;
    }

    @Override
    public void a(Object item)
    {
    }

    @Override
    public void a(org.andengine.e.i.f animation, Object item)
    {
        if(onFinish != null)
            onFinish.run();
    }
}
