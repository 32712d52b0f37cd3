/*
 * ConfirmPrompt runs this through BackgroundExecutor after its first button is pressed, so the
 * owner reruns off the thread that handled the click.
 */
package acr.browser.xbrowser.download_refactor;

final class RefreshRunnable implements Runnable
{

    final ConfirmPrompt prompt;
    private DownloadStarter state;

    RefreshRunnable(ConfirmPrompt confirmprompt)
    {
        prompt = confirmprompt;
        state = prompt.state;
    }

    @Override
    public final void run()
    {
        // Clears sizeKnown before the owner is rerun.
        prompt.owner.sizeKnown = false;
        prompt.owner.start();
    }
}
